/*
 * Converts a value of type T into an ErrorCore through of.
 */
package com.gartaro.framework.error;

import com.gartaro.framework.model.error.ErrorCore;

public interface ErrorAdapter<T> {

    ErrorCore<?> of(T from);
}
