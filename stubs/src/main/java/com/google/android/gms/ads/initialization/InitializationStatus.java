// Stand-in for Google Mobile Ads (AdMob) InitializationStatus: no ad network here, so there are no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
