/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class AlbumNotExistException extends PhotoboltBaseException {
    public AlbumNotExistException(String detailMessage) {
        super(detailMessage);
    }
}
