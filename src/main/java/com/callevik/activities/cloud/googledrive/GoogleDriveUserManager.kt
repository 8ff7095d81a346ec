package com.callevik.activities.cloud.googledrive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.DriveScopes
import com.callevik.activities.cloud.CloudUserManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

//In charge of managing the Google user: sign-in, the Drive credential and sign-out
class GoogleDriveUserManager @Inject constructor(
    @ApplicationContext val context: Context
) : CloudUserManager {

    private companion object {
        private val TAG: String = "GoogleDriveUserManager"
        /**
         * The request code CloudBaseActivity.onActivityResult hands back to onResume.
         */
        private const val REQUEST_CODE_SIGN_IN = 9001
        private val SCOPES = listOf(DriveScopes.DRIVE)
    }

    private val signInClient: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE))
            .build()
        GoogleSignIn.getClient(context, options)
    }

    /**
     * The Drive credential for the account signed in at the moment of reading; its account is null
     * when nobody is signed in.
     */
    val credential: GoogleAccountCredential
        get() = GoogleAccountCredential.usingOAuth2(context, SCOPES).apply {
            selectedAccount = GoogleSignIn.getLastSignedInAccount(context)?.account
        }

    /**
     * Starts the Google sign-in screen; its result comes back through onResume.
     */
    override suspend fun authenticate(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(signInClient.signInIntent, REQUEST_CODE_SIGN_IN)
    }

    override fun isAuthenticated(): Boolean = GoogleSignIn.getLastSignedInAccount(context) != null

    override fun logout() {
        signInClient.signOut()
    }

    override suspend fun onResume(data: Intent?): Boolean {
        // Only a sign-in result carries data; a plain resume passes null and changes nothing.
        if (data != null) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (task.isSuccessful) {
                Log.d(TAG, "Signed in as ${task.result?.email}")
            } else {
                Log.d(TAG, "Sign-in failed", task.exception)
            }
        }
        // Always true, as for the other providers.
        return true
    }
}
