// Stand-in for MSAL's (Microsoft Authentication Library) MsalException: the error the stand-in sign-in hands to
// AuthenticationCallback.onError or throws, with an error code as MSAL's has.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
