/*
 * Reads and writes app settings in one private SharedPreferences file through SharedPref, exposing
 * typed getters with a default for each setting. Every instance opens the same file, so a value
 * written through one instance is read by the others. Boolean settings default to true except the
 * original-version flag. The HTTP port is stored as a string.
 */
package com.callevik.controllers;

import com.callevik.CalleVikApp;

public class SharedController {

    /**
     * Name of the SharedPreferences file that every instance shares.
     */
    private static final String FILE_NAME = "SharedController";

    public static final String KEY_CONTROL_ORIGINAL_VERSION = "Ctrl_Orig_Ver";
    public static final String KEY_CONTROL_DETECT_DUPLICATE = "Ctrl_Detect_Dup";
    public static final String KEY_CONTROL_SKIP_DUPLICATE = "Ctrl_Skip_Dup";
    public static final String KEY_CONTROL_SOUND = "Ctrl_Sound";
    public static final String KEY_CONTROL_AUTHORIZE_CONNECT = "Ctrl_Auth_Connect";
    public static final String KEY_CONTROL_HTTP_PORT = "Ctrl_Http_Port";
    public static final String KEY_CONTROL_SORT_FILE = "Ctrl_Sort_File";
    public static final String KEY_CONTROL_FORGET_DEVICE = "Ctrl_Forget_dev";
    public static final String KEY_CONTROL_CLEAR_CACHE = "Ctrl_Clear_Cache";

    /**
     * Reads CalleVikApp.mContext at construction, so it must be set before the first instance
     * is created.
     */
    private final SharedPref mCtrlSp = new SharedPref(CalleVikApp.mContext, FILE_NAME);

    public String getString(String key) {
        // Every key read through this method falls back to "8080" when unset, not only the port
        // key.
        return mCtrlSp.getString(key, "8080");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mCtrlSp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mCtrlSp.putBoolean(key, value);
    }
    public int getInt(String key){
        // Returns -1 when the key is unset, which is SharedPref's default.
        return mCtrlSp.getInt(key);
    }
    public void setInt(String key,int value){
        mCtrlSp.putInt(key,value);
    }
    public void setString(String key, String value) {
        mCtrlSp.putString(key, value);
    }

    public boolean isSoundEnabled() {
        return getBoolean(KEY_CONTROL_SOUND, true);
    }

    public boolean isSortingBeforeSavingNeeded() {
        return getBoolean(KEY_CONTROL_SORT_FILE, true);
    }

    public boolean isUsingOriginalVersion() {
        // Unlike the other boolean settings, this one defaults to false.
        return getBoolean(KEY_CONTROL_ORIGINAL_VERSION, false);
    }

    public boolean isDuplicateDetectionNeeded() {
        return getBoolean(KEY_CONTROL_DETECT_DUPLICATE, true);
    }

    public boolean isSkippingDuplicatesNeeded() {
        return getBoolean(KEY_CONTROL_SKIP_DUPLICATE, true);
    }

    public boolean isAuthorizationNeededToConnect() {
        return getBoolean(KEY_CONTROL_AUTHORIZE_CONNECT, true);
    }

    public void forgetDevice() {
        // Only records the request as a stored flag; nothing in this class clears the flag or acts
        // on it.
        setBoolean(KEY_CONTROL_FORGET_DEVICE, true);
    }

    public String getHttpPort() {
        // Returns "8080" until a port has been saved with setHttpPort.
        return getString(KEY_CONTROL_HTTP_PORT);
    }

    public void setHttpPort(String port) {
        setString(KEY_CONTROL_HTTP_PORT, port);
    }

    public boolean isClearingCacheNeeded() {
        return getBoolean(KEY_CONTROL_CLEAR_CACHE, true);
    }
}
