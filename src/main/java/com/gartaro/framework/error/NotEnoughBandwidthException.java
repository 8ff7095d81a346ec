/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class NotEnoughBandwidthException extends PhotoboltBaseException {
    public NotEnoughBandwidthException(String detailMessage) {
        super(detailMessage);
    }
}
