/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class AlbumExpiredException extends PhotoboltBaseException {
    public AlbumExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
