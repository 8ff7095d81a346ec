/*
 * Gives subclasses the same pair of null-tolerant helpers: notifyResult calls onSuccess and
 * notifyError calls onError on a Callback, and both skip a null callback.
 */
package com.gartaro.framework;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.model.error.ErrorCore;

public abstract class BaseCommonService {

    public <T> void notifyResult(T result, Callback<T, ErrorCore<?>> callback) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public <T> void notifyError(ErrorCore<?> errorCore, Callback<T, ErrorCore<?>> callback) {
        if (callback != null) {
            callback.onError(errorCore);
        }
    }
}
