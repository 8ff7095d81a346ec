// Stand-in for Google Mobile Ads (AdMob) InterstitialAd: no ad network here; load always reports, on the main thread,
// that no ad could be loaded, so no instance is ever handed out.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);

    /** Calls {@code loadCallback.onAdFailedToLoad} later on the main thread: there is no ad network to load from. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (loadCallback == null) {
            return;
        }
        LoadAdError error = new LoadAdError(3,
                "No ad network: Google Mobile Ads is a stand-in in this build, so no interstitial can be loaded"
                        + " (ad unit " + adUnitId + ")",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(error));
    }
}
