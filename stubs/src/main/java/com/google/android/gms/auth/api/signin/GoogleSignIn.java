// Stand-in for play-services-auth's GoogleSignIn (the Google Sign-In entry point). No Google identity service here:
// the sign-in intent of its client names the local test user (email from the system property google.test.email,
// default below), and getSignedInAccountFromIntent signs that user in when the intent comes back as the activity
// result (it stores the user with the application context of the last getClient/getLastSignedInAccount call, as the
// real one has its own). The signed-in email is kept in the app's private "google_signin_standin" preferences, so
// getLastSignedInAccount finds it after a restart, as the real one does. GoogleSignInAccount and
// GoogleSignInOptions are the real classes of play-services-base.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final String DEFAULT_TEST_EMAIL = "test.user@example.com";
    /** Action and extra of the stand-in's sign-in intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.EXTRA_EMAIL";

    private static final String PREFS = "google_signin_standin";
    private static final String KEY_EMAIL = "email";
    private static final String ACCOUNT_TYPE = "com.google";

    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        remember(activity);
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        remember(context);
        return new GoogleSignInClient(context, options);
    }

    /** The signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        remember(context);
        String email = prefs(context).getString(KEY_EMAIL, null);
        return email == null ? null : GoogleSignInAccount.fromAccount(new Account(email, ACCOUNT_TYPE));
    }

    /**
     * Reads the sign-in result: an intent from the stand-in's sign-in (or any non-null result intent, taken as the
     * default test user) signs that user in; a null intent is a cancelled sign-in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in cancelled")));
        }
        String email = data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            email = testEmail();
        }
        if (appContext != null) {
            store(appContext, email);
        }
        return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(email, ACCOUNT_TYPE)));
    }

    static Intent signInIntent(Context context) {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName()).putExtra(EXTRA_EMAIL, testEmail());
    }

    static void store(Context context, String email) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (email == null) {
            editor.remove(KEY_EMAIL);
        } else {
            editor.putString(KEY_EMAIL, email);
        }
        editor.commit();
    }

    private static void remember(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    static String testEmail() {
        return System.getProperty("google.test.email", DEFAULT_TEST_EMAIL);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
