/*
 * Persists on/off flags for the app's guides in the shared controller. The master flag gates the
 * gallery, settings and home getters, which return false while it is off. Their setters still
 * write their own keys, so turning the master flag back on restores the earlier section values.
 */
package com.callevik.guide

import com.callevik.CalleVikApp
import com.callevik.controllers.SharedController

/**
 * Singleton reached through instance. Every flag is stored in the shared controller under its own
 * key and reads false when never set, but the master flag, which reads true (guides on).
 */
class UserGuideManager private constructor() {

    /**
     * Fetched once when the instance is created; every accessor dereferences it with !!, so a null
     * controller fails on first use.
     */
    var sp: SharedController?

    companion object {
        val instance = UserGuideManager()
        private const val USER_GUIDE_ENABLE = "USER_GUIDE_ENABLE"
        private const val GALLERY_GUIDE_ENABLE = "GALLERY_GUIDE_ENABLE"
        private const val SETTINGS_GUIDE_ENABLE = "SETTINGS_GUIDE_ENABLE"
        private const val HOME_GUIDE_ENABLE = "HOME_GUIDE_ENABLE"
    }

    init {
        sp = CalleVikApp.getSharedController()
    }

    val isEnabled: Boolean
        get() {
            return sp!!.getBoolean(USER_GUIDE_ENABLE, true)
        }

    fun setEnable(isEnabled: Boolean) {
        sp!!.setBoolean(USER_GUIDE_ENABLE, isEnabled)
    }

    val isGalleryGuideEnabled: Boolean
        get() {
            return isEnabled && sp!!.getBoolean(GALLERY_GUIDE_ENABLE, false)
        }

    fun setGalleryGuideEnable(isEnabled: Boolean) {
        sp!!.setBoolean(GALLERY_GUIDE_ENABLE, isEnabled)
    }

    fun isSettingsGuideEnabled(): Boolean {
        return isEnabled && sp!!.getBoolean(SETTINGS_GUIDE_ENABLE, false)
    }

    fun setSettingsGuideEnable(isEnabled: Boolean) {
        sp!!.setBoolean(SETTINGS_GUIDE_ENABLE, isEnabled)
    }

    val isHomeGuideShowed: Boolean
        get() {
            // Example: master on and home key true gives true; master off gives false whatever the
            // key holds.
            return isEnabled && sp!!.getBoolean(HOME_GUIDE_ENABLE, false)
        }

    fun setHomeGuideShowed(isEnabled: Boolean) {
        sp!!.setBoolean(HOME_GUIDE_ENABLE, isEnabled)
    }
}
