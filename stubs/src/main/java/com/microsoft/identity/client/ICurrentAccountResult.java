// Stand-in for MSAL's ICurrentAccountResult: what ISingleAccountPublicClientApplication.getCurrentAccount returns.
package com.microsoft.identity.client;

public interface ICurrentAccountResult {

    /** The signed-in account, or null when nobody is signed in. */
    IAccount getCurrentAccount();
}
