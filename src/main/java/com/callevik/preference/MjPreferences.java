/*
 * Wraps the app-wide SharedPreferences file named after the package and opened with the caller's
 * mode. It keeps one editor for subclasses to stage writes.
 */
package com.callevik.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class MjPreferences {

    public SharedPreferences mPreferences;
    protected String mPreferencesName;
    /**
     * Created once in the constructor; changes staged through it persist only after commit or
     * apply.
     */
    protected SharedPreferences.Editor mPreferencesEditor;

    public MjPreferences(Context context, int mode) {
        // Uses the application context, so the name and store do not depend on which component
        // passed the context.
        mPreferencesName = context.getApplicationContext().getPackageName();
        mPreferences = context.getApplicationContext().getSharedPreferences(mPreferencesName, mode);
        mPreferencesEditor = mPreferences.edit();
    }
}
