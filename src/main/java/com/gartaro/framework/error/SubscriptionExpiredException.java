/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class SubscriptionExpiredException extends PhotoboltBaseException {
    public SubscriptionExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
