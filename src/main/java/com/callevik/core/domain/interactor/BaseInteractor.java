package com.callevik.core.domain.interactor;

import com.callevik.shared.domain.model.CompletionCallback;
import com.callevik.shared.domain.model.error.ErrorCore;

/**
 * Hands an interactor's outcome to its caller's callback; a caller may pass none.
 */
public abstract class BaseInteractor {

    public <T> void notifyResult(T result, CompletionCallback<T> callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public <T> void notifyError(ErrorCore<?> error, CompletionCallback<T> callback) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
