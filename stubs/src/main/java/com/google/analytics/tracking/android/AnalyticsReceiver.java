// Stand-in for Google Analytics v2 AnalyticsReceiver (Play Store INSTALL_REFERRER receiver): no analytics service here;
// the referrer extra is written to android.util.Log.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AnalyticsReceiver extends BroadcastReceiver {

    private static final String TAG = "GAV2";

    public AnalyticsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            Log.i(TAG, "install referrer: " + referrer);
        }
    }
}
