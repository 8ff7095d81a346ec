// Stand-in for MSAL's PublicClientApplication: no Microsoft identity service here. The single-account app it makes
// signs in a local test user, an account with a username and an access token string, at once and without UI; the
// signed-in username is kept in the app's private "msal_standin" preferences so it survives a restart, as MSAL's
// token cache does. The test user is read from the system properties msal.test.username and msal.test.access_token
// (defaults below), so a test can pick another one, and a test server can check the token it gets.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication {

    public static final String DEFAULT_TEST_USERNAME = "test.user@example.com";
    public static final String DEFAULT_TEST_ACCESS_TOKEN = "local-test-access-token";
    public static final String TEST_AUTHORITY = "https://login.microsoftonline.com/common";

    private static final String PREFS = "msal_standin";
    private static final String KEY_USERNAME = "username";

    protected PublicClientApplication() {
    }

    /**
     * MSAL reads the client id, redirect URI and authorities from this raw resource; the stand-in needs none of them,
     * so the resource id is only accepted.
     */
    public static ISingleAccountPublicClientApplication createSingleAccountPublicClientApplication(
            Context context, int configFileResourceId) throws InterruptedException, MsalException {
        return new LocalSingleAccountApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    static String testUsername() {
        return System.getProperty("msal.test.username", DEFAULT_TEST_USERNAME);
    }

    static String testAccessToken() {
        return System.getProperty("msal.test.access_token", DEFAULT_TEST_ACCESS_TOKEN);
    }

    private static final class LocalAccount implements IAccount {
        private final String username;

        LocalAccount(String username) {
            this.username = username;
        }

        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public String getAuthority() {
            return TEST_AUTHORITY;
        }
    }

    private static final class LocalResult implements IAuthenticationResult {
        private final IAccount account;
        private final String accessToken;

        LocalResult(IAccount account, String accessToken) {
            this.account = account;
            this.accessToken = accessToken;
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        @Override
        public IAccount getAccount() {
            return account;
        }
    }

    private static final class LocalSingleAccountApp implements ISingleAccountPublicClientApplication {
        private final SharedPreferences prefs;

        LocalSingleAccountApp(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        private IAccount signedIn() {
            String username = prefs.getString(KEY_USERNAME, null);
            return username == null ? null : new LocalAccount(username);
        }

        @Override
        public ICurrentAccountResult getCurrentAccount() {
            final IAccount account = signedIn();
            return () -> account;
        }

        /** Signs the test user in; as with MSAL, fails when an account is already signed in. */
        @Override
        public void signIn(SignInParameters signInParameters) {
            AuthenticationCallback callback = signInParameters.getCallback();
            if (signedIn() != null) {
                callback.onError(new MsalException("invalid_parameter", "An account is already signed in."));
                return;
            }
            String username = testUsername();
            prefs.edit().putString(KEY_USERNAME, username).commit();
            callback.onSuccess(new LocalResult(new LocalAccount(username), testAccessToken()));
        }

        @Override
        public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
            IAccount account = signedIn();
            if (account == null) {
                callback.onError(new MsalException("no_current_account", "No account is signed in."));
            } else {
                callback.onSuccess(new LocalResult(account, testAccessToken()));
            }
        }

        @Override
        public IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) throws MsalException {
            IAccount account = signedIn();
            if (account == null) {
                throw new MsalException("no_current_account", "No account is signed in.");
            }
            return new LocalResult(account, testAccessToken());
        }

        @Override
        public boolean signOut() {
            prefs.edit().remove(KEY_USERNAME).commit();
            return true;
        }
    }
}
