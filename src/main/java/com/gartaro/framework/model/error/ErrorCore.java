/*
 * Pairs a throwable with a display message. The constructor is private, so the static of factories
 * are the only way to create one.
 */
package com.gartaro.framework.model.error;

public class ErrorCore<E extends Throwable> {

    /**
     * Shared fallback holding a fresh RuntimeException and a fixed text, for callers that have no
     * specific error.
     */
    public static final ErrorCore<RuntimeException> EMPTY =
            of(new RuntimeException(), "Unknown error");

    private final E cause;
    private final String message;

    private ErrorCore(E cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    public E getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }

    public static <E extends Throwable> ErrorCore<E> of(E cause, String message) {
        return new ErrorCore<>(cause, message);
    }

    /**
     * The message is read from the cause, so it is null when the throwable carries none. The cause
     * must be non-null, or getMessage throws NullPointerException.
     */
    public static <E extends Throwable> ErrorCore<E> of(E cause) {
        return new ErrorCore<>(cause, cause.getMessage());
    }
}
