package com.callevik.activities

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.callevik.Utils
import com.callevik.components.WhatsNewView
import com.callevik.ui.theme.apptheme.BottomNavWithSideBarTheme
import com.callevik.util.LocalBackPressedDispatcher

/**
 * Root content for MainActivity that shows one of three screens. The branches are checked in
 * order: onboarding on first run, the what's-new screen when Utils reports it should show, and
 * otherwise the themed main scaffold. Onboarding and what's-new both end by starting a new
 * MainActivity and finishing the current one, so the choice is made again from the updated flags.
 * The main branch also starts ads for non-pro users, checks permissions once, and exposes the
 * activity's back dispatcher to the composables inside it.
 */
class OnCreateContent(private val activity: MainActivity) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        when {
            activity.isFirstTime -> {
                // Draws edge to edge with a transparent status bar, so the onboarding pages extend
                // behind the system bars.
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                // Set before onboarding, so the relaunch after onboarding doesn't go on to the
                // what's-new branch.
                Utils.setShownWhatsNewScreen()
                activity.window.statusBarColor = Color.Transparent.toArgb()

                activity.OnBoardView {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }

            Utils.getShowWhatsNewScreen() -> WhatsNewView {
                Utils.setShownWhatsNewScreen()
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }

            else -> {
                val isProUser = activity.isProUser.value
                // Keyed on the pro flag, so the effect runs again whenever that value changes, and
                // ads are initialized only while it is false.
                LaunchedEffect(isProUser) {
                    if (!isProUser) {
                        activity.initializeAds()
                    }
                }

                // The Unit key makes this run once each time this branch enters composition, not
                // on every recomposition.
                LaunchedEffect(Unit) {
                    activity.checkPermissions()
                }

                BottomNavWithSideBarTheme {
                    // Lets nested composables reach the activity's back dispatcher through
                    // LocalBackPressedDispatcher without passing it down.
                    CompositionLocalProvider(
                        LocalBackPressedDispatcher provides activity.onBackPressedDispatcher,
                    ) {
                        activity.AppScaffold()
                    }
                }
            }
        }
    }
}
