/*
 * Thin wrapper over one SharedPreferences file opened in private mode, with typed get and put
 * methods. A single Editor is created in the constructor and reused by every write, and each write
 * calls apply() so its change is written asynchronously. The one-argument getters fall back to -1
 * for numbers, null for strings and false for booleans.
 */
package com.callevik.controllers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPref {


    protected SharedPreferences sp;
    protected SharedPreferences.Editor editor;

    public SharedPref(Context context, String fileName){
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Because the editor is created once, every put, remove and clear below goes through this
        // same Editor object. The immediate apply() has no pending changes to write.
        editor = sp.edit();
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key; use contains() to check.
        return getInt(key, -1);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        // Removes every key in this file, including keys written by other SharedPref instances
        // opened with the same file name.
        editor.clear().apply();
    }
}
