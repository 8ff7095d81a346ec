/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class InvalidEmailException extends PhotoboltBaseException {

    public InvalidEmailException(String detailMessage) {
        super(detailMessage);
    }
}
