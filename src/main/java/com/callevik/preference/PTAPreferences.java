/*
 * Adds key names on top of the package-named preference store. It holds no extra state, and its
 * constructor only forwards context and mode to MjPreferences.
 */
package com.callevik.preference;

import android.content.Context;

public class PTAPreferences extends MjPreferences {

    /**
     * Other classes can use these public keys with the public mPreferences field.
     */
    public final static String KEY_LIMIT_FREE_TRANSFER = "limit-free-transfer";
    public final static String KEY_WHATS_NEW_VERSION_4 = "whats-new-version-4";
    public final static String KEY_RATE_DIALOG_TIMES_ASKED = "com.callevik.rate.asked";

    /**
     * These keys are visible only inside this class.
     */
    private final static String KEY_VERSION_NAME = "com.callevik.version";
    private final static String KEY_FIRST_TIME_RUNNING_FREMIUM = "com.callevik.running.fremium";
    private final static String KEY_FIRST_INSTALLATION = "com.callevik.installation";

    public PTAPreferences(Context context, int mode) {
        super(context, mode);
    }
}
