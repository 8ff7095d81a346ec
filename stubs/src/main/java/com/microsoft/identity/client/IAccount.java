// Stand-in for MSAL's IAccount: the signed-in account. Here it is always the local test user of
// PublicClientApplication (no real identity service).
package com.microsoft.identity.client;

public interface IAccount {

    /** The account's sign-in name, e.g. an email address. */
    String getUsername();

    /** The authority (identity service URL) the account signed in with. */
    String getAuthority();
}
