/*
 * Converts a density-independent length into whole device pixels using the screen density.
 */
package com.callevik.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class IntUtils {

    public static int convertDipToPx(Resources res, float dip) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        final float scale = metrics.density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 3 dip at density 2.625 gives 7.875 + 0.5 = 8.375, which casts to 8.
        return (int) (dip * scale + 0.5f);
    }
}
