/*
 * Contract for reporting an operation's outcome: a typed result on success, or failure without
 * details.
 */
package com.callevik.core.common;

public interface CompletionCallback<T> {
    void onSuccess(T result);

    void onError();
}
