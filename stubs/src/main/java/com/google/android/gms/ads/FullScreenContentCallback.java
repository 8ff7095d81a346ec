// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback: no ad network here; full-screen ad events with empty
// defaults (never called, since no interstitial is ever loaded).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
