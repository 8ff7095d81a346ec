/*
 * Effect body for a DisposableEffect that forces portrait while the effect is active and restores
 * the previously requested orientation when it is disposed. If the activity is null, both steps do
 * nothing.
 */
package com.callevik.activities

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class OnBoardViewEffect(
    private val currentActivity: ComponentActivity?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    // Locks the activity to portrait and restores the previous orientation on dispose
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Captured before it is overwritten so dispose can restore it; it is null only when there
        // is no activity.
        val originalOrientation = currentActivity?.requestedOrientation
        currentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return object : DisposableEffectResult {
            override fun dispose() {
                if (originalOrientation != null) {
                    currentActivity?.requestedOrientation = originalOrientation
                }
            }
        }
    }

}
