/*
 * Keeps one Microsoft account signed in through MSAL and exposes it as a CloudUserManager. A
 * single-account client app, built lazily, serves every call. authenticate suspends on an
 * interactive sign-in or token request, and the shared callback stores the account and token
 * result it returns. onResume restores any cached account and refreshes its token silently. logout
 * clears both fields, so isAuthenticated depends only on whether an account is held.
 */
package com.callevik.activities.cloud.onedrive

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import com.microsoft.identity.client.exception.MsalException
import com.callevik.R
import com.callevik.activities.cloud.CloudUserManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OneDriveUserManager @Inject constructor(
    @ApplicationContext val context: Context,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : CloudUserManager {

    var authentication: IAuthenticationResult? = null
    var account: IAccount? = null

    /**
     * Built from the raw config resource the first time it is used, on the calling thread.
     */
    private val accountApp: ISingleAccountPublicClientApplication by lazy {
        PublicClientApplication.createSingleAccountPublicClientApplication(
            context,
            R.raw.auth_config
        )
    }

    private val scopes = listOf("Files.ReadWrite.All", "user.read")

    /**
     * Uses acquireToken when an account is already held and signIn otherwise; the Boolean from the
     * callback is dropped, so callers learn the outcome only through isAuthenticated.
     */
    override suspend fun authenticate(activity: Activity): Unit = withContext(ioDispatcher) {
        if (account != null) {
            suspendCoroutine<Boolean> { continuation ->
                accountApp.acquireToken(
                    activity,
                    scopes.toTypedArray(),
                    authInteractiveCallback(continuation)
                )
            }
        } else {
            suspendCoroutine<Boolean> { continuation ->
                accountApp.signIn(
                    SignInParameters.builder()
                        .withActivity(activity)
                        .withScopes(scopes)
                        .withCallback(authInteractiveCallback(continuation))
                        .build()
                )
            }
        }
    }

    /**
     * Each branch resumes the continuation once; success stores account and result before resuming
     * so the caller sees them set, while error and cancel keep earlier state.
     */
    private fun authInteractiveCallback(continuation: Continuation<Boolean>): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                println("Successfully authenticated")
                account = authenticationResult.account
                authentication = authenticationResult
                continuation.resume(true)
            }

            override fun onError(exception: MsalException) {
                println("Authentication failed: $exception")
                continuation.resume(false)
            }

            override fun onCancel() {
                /* User canceled the authentication */
                println("User cancelled login.")
                continuation.resume(false)
            }
        }
    }

    override fun logout() {
        try {
            accountApp.signOut()
        } catch (e: Exception) {
            // Sign-out failures are ignored
        }
        // Cleared even when signOut threw, so local state always reads signed out afterwards.
        account = null
        authentication = null
    }

    /**
     * Returns true whatever the intent holds; failures inside loadAccount end in logout.
     */
    override suspend fun onResume(data: Intent?): Boolean = withContext(ioDispatcher) {
        loadAccount()
        true
    }

    // Restores the signed-in account and refreshes its token silently; signs out on failure.
    private suspend fun loadAccount() = withContext(ioDispatcher) {
        try {
            val currentAccount = accountApp.currentAccount
            // A null account means nobody is signed in; authentication then keeps its previous
            // value.
            account = currentAccount.currentAccount
            if (account != null) {
                // Blocking silent refresh against the account's own authority, run on the IO
                // context.
                authentication = accountApp.acquireTokenSilent(
                    scopes.toTypedArray(),
                    account!!.authority
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            logout()
        }
    }

    override fun isAuthenticated(): Boolean = account != null
}
