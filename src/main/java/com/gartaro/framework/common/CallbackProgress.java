/*
 * Batch listener: per-item progress, then a final result or an error.
 */
package com.gartaro.framework.common;

public interface CallbackProgress<T, U, E> {
    void onFinishedWithSuccess(T result);
    void onProgress(U item, int current, int total);
    void onError(E errorCore);
}
