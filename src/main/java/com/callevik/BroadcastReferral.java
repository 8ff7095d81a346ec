/*
 * Receives a broadcast and hands the unchanged intent to the Google Analytics library receiver,
 * which records the install referrer.
 */
package com.callevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.AnalyticsReceiver;

public class BroadcastReferral extends BroadcastReceiver {
    private static final String PLAY_STORE_REFERRER_KEY = "referrer";

    
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(PLAY_STORE_REFERRER_KEY);
        // A new library receiver is built per broadcast, so nothing is kept between calls.
        new AnalyticsReceiver().onReceive(context, intent);
    }
}
