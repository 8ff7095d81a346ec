package com.callevik.shared.domain.model;

import com.callevik.shared.domain.model.error.ErrorCore;

/**
 * Purpose of this interface is to notify the completion state of an asynchronous operation.
 * Declared in Java so that Kotlin callers may take the response as nullable (a Void result is
 * always null).
 */
public interface CompletionCallback<T> {

    /**
     * Called when operation is a success
     */
    void onSuccess(T response);

    /**
     * Called when operation is a failure
     */
    void onError(ErrorCore<?> errorCore);
}
