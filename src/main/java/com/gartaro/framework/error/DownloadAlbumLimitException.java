/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class DownloadAlbumLimitException extends PhotoboltBaseException {
    public DownloadAlbumLimitException(String detailMessage) {
        super(detailMessage);
    }
}
