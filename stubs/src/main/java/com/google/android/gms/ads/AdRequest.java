// Stand-in for Google Mobile Ads (AdMob) AdRequest: no ad network here; a request carries no targeting and is only a token
// handed to AdView.loadAd / InterstitialAd.load, which always answer that no ad could be loaded.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
