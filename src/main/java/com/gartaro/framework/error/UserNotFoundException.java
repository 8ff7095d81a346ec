/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class UserNotFoundException extends PhotoboltBaseException {
    public UserNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
