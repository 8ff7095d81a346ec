/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class UserUnauthorizedException extends PhotoboltBaseException  {
    public UserUnauthorizedException(String detailMessage) {
        super(detailMessage);
    }
}
