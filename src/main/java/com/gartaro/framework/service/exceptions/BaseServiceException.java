/*
 * Unchecked root exception for service-layer failures. Each constructor forwards to the matching
 * RuntimeException constructor, so callers need no throws clause and can catch every subtype with
 * one handler.
 */
package com.gartaro.framework.service.exceptions;

public class BaseServiceException extends RuntimeException {
    public BaseServiceException() {
    }

    public BaseServiceException(String message) {
        super(message);
    }

    public BaseServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseServiceException(Throwable cause) {
        super(cause);
    }

    public BaseServiceException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
