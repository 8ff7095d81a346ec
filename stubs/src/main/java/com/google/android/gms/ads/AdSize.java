// Stand-in for Google Mobile Ads (AdMob) AdSize: no ad network here; the anchored adaptive banner size is worked out
// locally from the given width and the screen height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    /**
     * An anchored banner as wide as {@code width} dp: its height is 15% of the width, kept between 50 and 90 dp and, where
     * the screen is short, not above 15% of the screen height (but never below 50 dp).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = clamp(Math.round(width * 0.15f), 50, 90);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null && metrics.density > 0) {
            int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
            if (screenHeightDp > 0) {
                height = Math.min(height, Math.max(50, Math.round(screenHeightDp * 0.15f)));
            }
        }
        return new AdSize(Math.max(width, 0), height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
