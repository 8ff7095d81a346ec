// Stand-in for play-services-auth's UserRecoverableAuthException: a token request the user can fix by starting the
// intent it carries (e.g. to grant the app access). The stand-in sign-in never throws it; callers still catch it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** A copy of the intent that lets the user resolve the problem, or null. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
