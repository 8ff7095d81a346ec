/*
 * Unchecked PhotoboltBaseException subtype that only forwards its detail message upward.
 */
package com.gartaro.framework.error;

public class UploadPhotoFailException extends PhotoboltBaseException {
    public UploadPhotoFailException(String detailMessage) {
        super(detailMessage);
    }
}
