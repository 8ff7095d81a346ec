// Stand-in for Google Analytics v2 EasyTracker: no analytics service here; one shared Tracker whose hits go to
// android.util.Log, and a dispatch that has nothing queued.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class EasyTracker {

    private static final String TAG = "GAV2";
    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();

    private Context context;

    private EasyTracker() {
    }

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public void setContext(Context ctx) {
        this.context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    /** Hits are logged as they are sent, so nothing is ever waiting here. */
    public void dispatch() {
        Log.d(TAG, "dispatch: nothing queued (hits are logged as they are sent)");
    }
}
