/*
 * Listener whose error type is fixed to ErrorCore, with a success value of type T.
 */
package com.gartaro.framework.common;

import com.gartaro.framework.model.error.ErrorCore;

public interface CompletionCallback<T> {
    void onSuccess(T result);
    void onError(ErrorCore<?> error);
}
