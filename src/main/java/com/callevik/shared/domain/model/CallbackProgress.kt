package com.callevik.shared.domain.model

/**
 * DataSource fixes E to Throwable, unlike Callback's ErrorCore; U is the per-item progress value.
 */
interface CallbackProgress<T, U, E> {

    /**
     * Called on each individual item progress
     * @param element: Individual items details.
     * @param count: Number of iterated tasks.
     * @param total: Total number of items iterated.
     */
    fun onProgress(element: U, count: Int, total: Int)

    /**
     * Called on finish.
     * @param response: Provides result of operation as a [T].
     */
    fun onFinishedWithSuccess(response: T)

    /**
     * Called on operation error.
     * @param throwable: Provides the error that occurred
     */
    fun onError(throwable: E)
}
