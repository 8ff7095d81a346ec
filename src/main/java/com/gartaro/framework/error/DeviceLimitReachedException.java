/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class DeviceLimitReachedException extends PhotoboltBaseException {
    public DeviceLimitReachedException(String detailMessage) {
        super(detailMessage);
    }
}
