// Stand-in for Google Analytics v2 Tracker: no analytics service here; hits are written to android.util.Log.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAV2";

    Tracker() {
    }

    /** The parameters of an event hit (category, action, label and value). */
    public Map<String, String> constructEvent(String category, String action, String label, Long value) {
        Map<String, String> params = new HashMap<>();
        params.put("&t", "event");
        if (category != null) {
            params.put("&ec", category);
        }
        if (action != null) {
            params.put("&ea", action);
        }
        if (label != null) {
            params.put("&el", label);
        }
        if (value != null) {
            params.put("&ev", Long.toString(value));
        }
        return params;
    }

    /** Logs the hit; there is nowhere to send it. */
    public void send(String hitType, Map<String, String> params) {
        Log.i(TAG, "send " + hitType + ": " + params);
    }
}
