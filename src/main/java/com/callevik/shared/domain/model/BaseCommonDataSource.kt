package com.callevik.shared.domain.model

import com.callevik.shared.domain.model.error.ErrorCore

/**
 * Base class for data sources providing utility methods
 * to notify success and error callbacks.
 */
abstract class BaseCommonDataSource {

    /**
     * Notify a successful callback with the given [result] and [callback].
     */
    fun <T> notifyResult(result: T, callback: Callback<T, ErrorCore<*>>) {
        // Calls the callback directly on the caller's thread; any thread switching is up to the
        // caller.
        callback.onSuccess(result)
    }

    /**
     * Notify an error callback with the given [error] and [callback].
     */
    fun <T> notifyError(error: ErrorCore<*>, callback: Callback<T, ErrorCore<*>>) {
        // Only onError is invoked here, never onSuccess.
        callback.onError(error)
    }
}
