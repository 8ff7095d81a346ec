/*
 * Per-provider login contract: start authentication, finish it on resume, check it, log out.
 */
package com.callevik.activities.cloud

import android.app.Activity
import android.content.Intent

interface CloudUserManager {
    suspend fun onResume(data: Intent?): Boolean

    fun isAuthenticated(): Boolean

    fun logout()

    suspend fun authenticate(activity: Activity)
}
