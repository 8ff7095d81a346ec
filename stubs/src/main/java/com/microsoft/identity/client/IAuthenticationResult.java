// Stand-in for MSAL's IAuthenticationResult: the outcome of a sign-in or token request, an account and its access
// token.
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    /** The bearer token for Microsoft Graph calls. */
    String getAccessToken();

    IAccount getAccount();
}
