package com.callevik.shared.domain.model

import com.callevik.shared.domain.model.error.ErrorCore

/**
 * Purpose of this interface is to notify the completion state of an asynchronous operation
 */
interface CompletionCallback<T> {

    /**
     * Called when operation is a success
     */
    fun onSuccess(response: T)

    /**
     * Called when operation is a failure
     */
    fun onError(errorCore: ErrorCore<*>)
}
