/*
 * Converts dp to whole pixels with the app's display density, rounding half up; 3dp at density
 * 2.625 gives 8.
 */
package com.callevik.util

import android.content.res.Resources

import com.callevik.CalleVikApp

object ViewUtils {
    private val res: Resources = CalleVikApp.getInstance().resources

    fun dp2px(dpValue: Float): Int {
        return (dpValue * res.displayMetrics.density + 0.5f).toInt()
    }
}
