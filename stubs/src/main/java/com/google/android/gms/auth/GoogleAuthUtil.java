// Stand-in for play-services-auth's GoogleAuthUtil, which GoogleAccountCredential (google-api-client-android) calls
// for the OAuth2 token it puts on each Google Drive request. No Google identity service here: an account that the
// stand-in GoogleSignIn has signed in (the local test user) gets the test access token, read from the system property
// google.test.access_token (default below); any other account fails as an unknown account does.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleAuthUtil {

    public static final String DEFAULT_TEST_ACCESS_TOKEN = "local-test-access-token";

    private GoogleAuthUtil() {
    }

    /** The token for accountName and scope ("oauth2:..."), here the test token of the signed-in test user. */
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (accountName == null || account == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("BadUsername");
        }
        return System.getProperty("google.test.access_token", DEFAULT_TEST_ACCESS_TOKEN);
    }

    /** Drops a cached token; the stand-in caches none. */
    public static void clearToken(Context context, String token) {
    }
}
