/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class UnknownErrorException extends PhotoboltBaseException {
    public UnknownErrorException(String detailMessage) {
        super(detailMessage);
    }
}
