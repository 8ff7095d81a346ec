// Stand-in for play-services-auth's GoogleAuthException: a failed Google token request. (GoogleAccountCredential of
// google-api-client-android declares and catches it.)
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException() {
    }

    public GoogleAuthException(String message) {
        super(message);
    }

    public GoogleAuthException(String message, Throwable cause) {
        super(message, cause);
    }

    public GoogleAuthException(Throwable cause) {
        super(cause);
    }
}
