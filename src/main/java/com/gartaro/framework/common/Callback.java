/*
 * Two-outcome listener, onSuccess with a value or onError; nested Progress adds current-of-total
 * reports.
 */
package com.gartaro.framework.common;

public interface Callback<T, E> {
    void onSuccess(T response);
    void onError(E errorCore);

    interface Progress extends Callback {
        void onProgress(int current, int total);
    }
}
