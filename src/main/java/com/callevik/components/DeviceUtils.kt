package com.callevik.components

import android.content.Context

import com.callevik.CalleVikApp
import com.callevik.controllers.SharedController
import com.callevik.controllers.SharedPref

/**
 * Writes the HTTP port setting that SharedController reads through getHttpPort, stored as text
 * under SharedController.KEY_CONTROL_HTTP_PORT.
 */
class DeviceUtils {

    /**
     * context is not needed here; the port goes through the app's SharedController.
     */
    fun savePortNumber(context: Context, portNumber: Int) {
        CalleVikApp.getSharedController().setHttpPort(portNumber.toString())
    }

    /**
     * Deletes the stored port, so getHttpPort falls back to SharedController's own default.
     * "SharedController" is the preferences file that SharedController uses; getSharedPreferences
     * returns the same in-memory instance for it, so the removal is seen at once.
     */
    fun removePortNumber(context: Context) {
        SharedPref(context, "SharedController").remove(SharedController.KEY_CONTROL_HTTP_PORT)
    }
}
