// Stand-in for Google Mobile Ads (AdMob) InterstitialAdLoadCallback: the result of InterstitialAd.load (always a failure
// here, as there is no ad network).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
