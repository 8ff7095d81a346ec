// Stand-in for play-services-auth's GoogleSignInClient: gives the sign-in intent and signs out, for the local test
// user of the stand-in GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The intent to start for a result; see GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return GoogleSignIn.signInIntent(context);
    }

    /** Forgets the signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.store(context, null);
        return Tasks.forResult(null);
    }
}
