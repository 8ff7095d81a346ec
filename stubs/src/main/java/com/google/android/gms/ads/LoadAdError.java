// Stand-in for Google Mobile Ads (AdMob) LoadAdError: no ad network here; the error every ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error used by this stand-in for every load: there is no ad network to ask. */
    static LoadAdError noAdNetwork() {
        // 3 is the SDK's "no fill" code: the request was fine, there is just no ad to show.
        return new LoadAdError(3, "No ad network: Google Mobile Ads is a stand-in in this build, so no ad can be loaded",
                "com.google.android.gms.ads");
    }
}
