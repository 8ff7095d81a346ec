/*
 * Keeps the Dropbox login as one serialized credential in a private shared-preferences file.
 * authenticate opens the Dropbox OAuth flow and raises a flag; on the next resume, onResume takes
 * the credential from the Auth helper and stores it. isAuthenticated and logout work only on that
 * stored string.
 */
package com.callevik.activities.cloud.dropbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.dropbox.core.android.Auth
import com.dropbox.core.oauth.DbxCredential
import com.callevik.activities.cloud.CloudUserManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

//In charge of managing the user, login and whatnot
class DropboxUserManager @Inject constructor(
    @ApplicationContext val context: Context
) : CloudUserManager {
    private val sharedPreferences = context.getSharedPreferences("dropbox", Context.MODE_PRIVATE)
    /**
     * True only between starting the OAuth flow and the next onResume, so resumes unrelated to
     * login never query Auth.
     */
    private var isAwaitingResult: Boolean = false
    private companion object {
        private val TAG: String = "DropboxUserManager"
    }

    override suspend fun authenticate(activity: Activity) {
        Auth.startOAuth2Authentication(context, "YOUR_DROPBOX_APP_KEY")
        isAwaitingResult = true
    }

    override fun isAuthenticated(): Boolean = readCredentialLocally() != null

    override fun logout() {
        removeCredentialLocally()
    }

    override suspend fun onResume(intent: Intent?): Boolean {
        if (isAwaitingResult) {
            val dbxCredential: DbxCredential? = Auth.getDbxCredential()
            // Cleared before the null check, so a cancelled login is consumed once and later
            // resumes skip the lookup.
            isAwaitingResult = false
            if (dbxCredential != null) {
                storeCredentialLocally(dbxCredential)
            }
        }
        // Returns true whether or not a credential was obtained; isAuthenticated gives the real
        // outcome.
        return true
    }

    fun readCredentialLocally(): DbxCredential? {
        val credentialString = sharedPreferences.getString("credential", null)
        Log.d(TAG, "Reading credential from Shared Preferences")
        // Any parse exception deletes the stored entry and yields null, so isAuthenticated turns
        // false instead of throwing.
        return try {
            DbxCredential.Reader.readFully(credentialString)
        } catch (ex: Exception) {
            Log.d(TAG, "Something went wrong parsing the credential, clearing it");
            removeCredentialLocally();
            null
        }
    }

    private fun storeCredentialLocally(dbxCredential: DbxCredential) {
        Log.d(TAG, "Storing credential in Shared Preferences")
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(
            "credential",
            DbxCredential.Writer.writeToString(dbxCredential),
        
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new value.
        sharedPreferencesEditor.apply()
    }

    private fun removeCredentialLocally() {
        Log.d(TAG, "Clearing credential from Shared Preferences")
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.remove("credential")
        sharedPreferencesEditor.apply()
    }
}
