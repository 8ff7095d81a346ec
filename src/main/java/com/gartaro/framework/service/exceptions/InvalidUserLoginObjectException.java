/*
 * Subtype of BaseServiceException with no added state. Its five constructors pass straight
 * through, so it stays unchecked and is caught by any BaseServiceException or RuntimeException
 * handler.
 */
package com.gartaro.framework.service.exceptions;

public class InvalidUserLoginObjectException extends BaseServiceException {
    public InvalidUserLoginObjectException() {
    }

    public InvalidUserLoginObjectException(String message) {
        super(message);
    }

    public InvalidUserLoginObjectException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidUserLoginObjectException(Throwable cause) {
        super(cause);
    }

    public InvalidUserLoginObjectException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
