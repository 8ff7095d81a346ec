/*
 * Converts a value of type T into an ErrorCore.
 */
package com.callevik.shared.domain.model.error

interface ErrorAdapter<T> {

    fun of(t: T): ErrorCore<*>

}
