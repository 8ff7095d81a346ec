/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class UserAlreadyExistException extends PhotoboltBaseException {
    public UserAlreadyExistException(String detailMessage) {
        super(detailMessage);
    }
}
