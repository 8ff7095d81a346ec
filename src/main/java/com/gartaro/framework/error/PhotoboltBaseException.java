/*
 * Unchecked RuntimeException root whose subtypes share one message-only constructor shape.
 */
package com.gartaro.framework.error;

public class PhotoboltBaseException extends RuntimeException {
    public PhotoboltBaseException(String detailMessage) {
        super(detailMessage);
    }
}
