package com.callevik.shared.domain.model

/**
 * Receives the result or the error of a data operation.
 */
interface Callback<T, E> {
    fun onSuccess(response: T)
    /**
     * E is generic here; DataSource and the base classes fix it to ErrorCore<*>.
     */
    fun onError(errorCore: E)
}
