// Stand-in for Google Mobile Ads (AdMob) OnInitializationCompleteListener: called by MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
