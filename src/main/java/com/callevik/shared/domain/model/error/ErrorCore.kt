/*
 * Pairs a throwable with an optional message; instances can only be created through the
 * companion's of factories.
 */
package com.callevik.shared.domain.model.error

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ErrorCore<E: Throwable> private constructor(val cause: E, val message: String?) {

    companion object {

        @JvmField
        val EMPTY: ErrorCore<RuntimeException> = of(RuntimeException(), "Unknown error")

        @JvmStatic
        fun <E: Throwable> of(cause: E, message: String?) = ErrorCore(cause, message)

        @JvmStatic
        fun <E: Throwable> of(cause: E): ErrorCore<E> {
            // Uses an empty string when the cause has no message, so this overload never stores
            // null.
            return ErrorCore(cause, cause.message ?: "")
        }

    }

}
