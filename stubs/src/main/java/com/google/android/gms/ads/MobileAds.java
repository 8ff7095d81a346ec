// Stand-in for Google Mobile Ads (AdMob) MobileAds: no ad network here; initialization has nothing to start, so it
// completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Calls the listener (if any) straight away: there are no adapters to wait for. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
