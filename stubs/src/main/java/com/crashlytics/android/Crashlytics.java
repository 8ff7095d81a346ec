// Stand-in for Fabric Crashlytics: no crash-reporting service here; log lines go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Writes the message to the device log (the real kit would attach it to the next crash report). */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
