// Stand-in for MSAL's ISingleAccountPublicClientApplication: a client app with at most one signed-in account.
// PublicClientApplication.createSingleAccountPublicClientApplication gives the local test-user version.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface ISingleAccountPublicClientApplication {

    /** The signed-in account (or none). Blocking, so off the main thread. */
    ICurrentAccountResult getCurrentAccount() throws InterruptedException, MsalException;

    /** Interactive sign-in; the outcome goes to the parameters' callback. */
    void signIn(SignInParameters signInParameters);

    /** Interactive token request for the signed-in account. */
    void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback);

    /** Token for the signed-in account without UI; throws when nobody is signed in. Blocking. */
    IAuthenticationResult acquireTokenSilent(String[] scopes, String authority) throws MsalException, InterruptedException;

    /** Signs the account out; true when done. Blocking. */
    boolean signOut() throws MsalException, InterruptedException;
}
