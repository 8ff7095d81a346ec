// Stand-in for Google Mobile Ads (AdMob) AdListener: no ad network here; banner events with empty defaults. Only
// onAdFailedToLoad is ever called (by AdView.loadAd).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
