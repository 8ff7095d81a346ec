/*
 * Pairs a throwable with a message and is built only through the of factories. The one-argument
 * form copies the cause's message, or an empty string when that is null.
 */
package com.callevik.model

class ErrorCore<E : Throwable> private constructor(val cause: E, val message: String?) {

    companion object {

        @JvmStatic
        fun <E : Throwable> of(cause: E, message: String?): ErrorCore<E> {
            return ErrorCore(cause, message)
        }

        @JvmStatic
        fun <E : Throwable> of(cause: E): ErrorCore<E> {
            return ErrorCore(cause, cause.message ?: "")
        }

        @JvmField
        val EMPTY: ErrorCore<RuntimeException> = of(RuntimeException(), "Unknown error")
    }
}
