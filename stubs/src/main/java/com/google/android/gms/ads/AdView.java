// Stand-in for Google Mobile Ads (AdMob) AdView: no ad network here; a real (empty) FrameLayout whose loadAd always
// reports to its AdListener, on the main thread, that no ad could be loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final String RES_AUTO_NS = "http://schemas.android.com/apk/res-auto";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** Used by layout inflation; picks up an {@code ads:adUnitId} attribute when the layout has one. */
    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue(RES_AUTO_NS, "adUnitId", 0);
            if (resId != 0) {
                try {
                    adUnitId = context.getString(resId);
                } catch (RuntimeException ignored) {
                    // Not a string resource; leave the unit id unset.
                }
            } else {
                adUnitId = attrs.getAttributeValue(RES_AUTO_NS, "adUnitId");
            }
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Asks for an ad. There is no ad network, so the listener set at delivery time (the load is reported later on the main
     * thread, as the real SDK does) gets onAdFailedToLoad. Nothing happens once the view is destroyed.
     */
    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noAdNetwork());
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Drops pending reports and the listener; later loads do nothing. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
