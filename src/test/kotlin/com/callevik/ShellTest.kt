/*
 * Drives MainActivity, and the screens it leads to, through both Compose semantics and classic
 * Views. The tests cover the first-run onboarding with its two permission requests, the what's-new
 * page after a stored run count, and home cards and banners for free and pro users. They also
 * cover the drawer routes, the HTTP port setting, and the gallery guide with the rate and share
 * prompts. Permission requests are answered by hand through answerPermissions. Started screens are
 * read from the shadow application's queue of started intents, and each read consumes one. Most
 * steps end with idle, which lets Compose settle and then drains the main looper, so clicks and
 * posted work take effect before the next assertion.
 */
package com.callevik

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.activities.MainActivity
import com.callevik.activities.base.BaseActivity
import com.callevik.activities.computer.ComputerBaseActivity
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.billing.PTABilling
import com.callevik.gallery.GalleryActivity
import com.callevik.model.NavigationBase.DrawerScreens
import com.google.android.gms.ads.AdView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.net.URL
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import smartdevelop.ir.eram.showcaseviewlib.GuideView

/** The app shell from MainActivity: onboarding, what's new, home, drawer, settings, paywall, ads, permissions, guides. */
@RunWith(AndroidJUnit4::class)
class ShellTest {

    /**
     * An empty rule launches nothing itself; it finds the composition of the activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = AppHost.app

    @Test
    fun firstRunAsksStorageThenNotificationsThenShowsAFreeUserThePaywallPageThenHomeForGood() {
        AppHost.install()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            compose.onNodeWithText(text(R.string.onboarding_1_title)).assertIsDisplayed()
            clickShown(text(R.string.onboarding_1_button))
            clickShown(text(R.string.onboarding_2_button))
            // Storage is asked after the second page; the list must equal the app's own storage
            // set, in the same order.
            assertEquals(PermissionsManager.getStoragePermissions().toList(), answerPermissions(activity, true))
            compose.onNodeWithText(text(R.string.onboarding_3_title)).assertIsDisplayed()
            clickShown(text(R.string.onboarding_3_button))
            clickShown(text(R.string.onboarding_4_button))
            // Notifications are asked after page four, and this time they are denied.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerPermissions(activity, false))
            // A free user goes on to the paywall page instead of leaving.
            assertFalse(startedActivities().contains(MainActivity::class.java.name))
            // The page may stay composed off screen, so shown is used here instead of
            // assertDoesNotExist.
            assertFalse(shown(text(R.string.onboarding_4_title)))
            // Closing the paywall page leads to MainActivity as the only new screen.
            compose.onNodeWithContentDescription("Close").performClick()
            assertEquals(listOf(MainActivity::class.java.name), startedActivities())
        }
        // The second launch is past onboarding: neither onboarding nor what's new is in the tree.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            compose.onNodeWithText(text(R.string.onboarding_1_title)).assertDoesNotExist()
            compose.onNodeWithText(text(R.string.whats_new_title)).assertDoesNotExist()
            assertTrue(viewTexts(activityOf(scenario).findViewById(R.id.send_card)).contains(text(R.string.title_send)))
        }
    }

    @Test
    fun proUserHasNoPaywallPageNoBannersAndALifetimePlanCard() {
        AppHost.install()
        // Made pro before the first launch, so onboarding ends without the paywall page.
        makeProUser()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            clickShown(text(R.string.onboarding_1_button))
            clickShown(text(R.string.onboarding_2_button))
            answerPermissions(activity, true)
            clickShown(text(R.string.onboarding_3_button))
            clickShown(text(R.string.onboarding_4_button))
            // Both requests are granted; the asked lists are not checked in this test.
            answerPermissions(activity, true)
            // For a pro user, onboarding ends by starting MainActivity directly.
            assertTrue(startedActivities().contains(MainActivity::class.java.name))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            // No AdView anywhere in the window's view tree.
            assertTrue(views<AdView>(activityOf(scenario).window.decorView).isEmpty())
            // The drawer opens from the Menu icon, found by the icon's name as its content
            // description.
            compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
            compose.onNodeWithText(text(R.string.title_pro_activated)).assertIsDisplayed()
            compose.onNodeWithText(text(R.string.title_pro_activated_lifetime)).assertIsDisplayed()
            compose.onNodeWithText(text(R.string.title_upgrade)).assertDoesNotExist()
        }
        ActivityScenario.launch(ComputerBaseActivity::class.java).use { scenario ->
            assertTrue(views<AdView>(activityOf(scenario).window.decorView).isEmpty())
        }
    }

    @Test
    fun afterAnUpdateWhatsNewShowsOnceThenHomeAsksStorageAndADenialPointsToTheAppSettings() {
        AppHost.install()
        // A stored RunCount of 7 before the first launch brings the what's-new page instead of
        // onboarding.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("RunCount", 7).commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText(text(R.string.whats_new_title)).assertIsDisplayed()
            clickShown(text(R.string.whats_new_button))
            // Only notifications are asked on leaving what's new; storage is asked later, from
            // home.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerPermissions(activityOf(scenario), true))
            assertTrue(startedActivities().contains(MainActivity::class.java.name))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            idle()
            compose.onNodeWithText(text(R.string.whats_new_title)).assertDoesNotExist()
            // Home asks for storage and is denied, which brings up the rationale texts.
            assertEquals(PermissionsManager.getStoragePermissions().toList(), answerPermissions(activity, false))
            val rationale = views<TextView>(activity.window.decorView)
            assertTrue(rationale.any { it.text.toString() == text(R.string.permission_denied_read_external_storage_rationale) })
            // The settings link must open this package's app details page.
            rationale.first { it.text.toString() == text(R.string.permission_denied_settings) }.performClick()
            val settings = shadowOf(app).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals("package:com.callevik", settings.dataString)
        }
    }

    @Test
    fun homeShowsTheDeviceWifiCardSendReceiveAndAFreeUserTheBannerAndPlanCards() {
        AppHost.install()
        laterRun()
        // Set before launch, so home reads it into my_device_name.
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Ann's phone")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            idle()
            assertEquals("Ann's phone", activity.findViewById<TextView>(R.id.my_device_name).text.toString())
            val network = app.getSystemService(ConnectivityManager::class.java)
            // Calls onLost on every registered callback to fake a lost Wi-Fi; the same active
            // network is then passed to onAvailable below.
            shadowOf(network).networkCallbacks.forEach { it.onLost(network.activeNetwork!!) }
            idle()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_no_wifi).visibility)
            shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
            idle()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_no_wifi).visibility)
            // Each card must start TransferSelectActivity with is_receive matching the card. The
            // default given is the opposite value, so a missing extra fails: for the send card,
            // the default true would not equal false.
            for ((card, receive) in listOf(R.id.send_card to false, R.id.receive_card to true)) {
                activity.findViewById<View>(card).performClick()
                val next = shadowOf(app).nextStartedActivity
                assertEquals(TransferSelectActivity::class.java.name, next.component!!.className)
                assertEquals(receive, next.getBooleanExtra("is_receive", !receive))
            }
            // A free user's home holds exactly one banner, with the main banner unit id.
            assertEquals(listOf(text(R.string.main_banner_id)), views<AdView>(activity.window.decorView).map { it.adUnitId })

            compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
            // Upgrade in the drawer starts the paywall.
            compose.onNodeWithText(text(R.string.title_upgrade)).performClick()
            assertEquals(PaywallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
            compose.onNodeWithText(text(R.string.title_free_activated_title)).performClick()
            // The store answers unpaid: nothing to restore.
            val dialog = await(10) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            // The dialog must carry the restore-failed message.
            assertEquals(text(R.string.settings_restore_purchases_error_alert_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The computer screen carries a banner with its own unit id.
        ActivityScenario.launch(ComputerBaseActivity::class.java).use { scenario ->
            assertEquals(listOf(text(R.string.desktop_connect_banner_id)), views<AdView>(activityOf(scenario).window.decorView).map { it.adUnitId })
        }
        ActivityScenario.launch(PaywallActivity::class.java).use { scenario ->
            idle()
            compose.onNodeWithContentDescription("Back").performClick()
            // Back on the paywall finishes the activity.
            assertTrue(activityOf(scenario).isFinishing)
        }
    }

    @Test
    fun drawerRoutesOpenTheirScreensAndIntents() {
        AppHost.install()
        laterRun()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            // Each route is opened from a freshly opened drawer and scrolled into view, since the
            // list may not fit. It is then idled so the started intent or the loaded page is in
            // place.
            val open = { route: String ->
                compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
                compose.onNodeWithContentDescription(route).performScrollTo().performClick()
                idle()
            }
            // Back returns to home, so every open starts from the same screen.
            val back = { compose.onNodeWithContentDescription(Icons.Filled.ArrowBack.name).performClick(); idle() }
            // Exactly one WebView must be in the window; its last loaded URL is the page the route
            // opened.
            val page = { views<WebView>(activity.window.decorView).single().let { shadowOf(it).lastLoadedUrl } }
            // Share-style routes start a chooser, and the intent it wraps is the one checked.
            val chosen = { shadowOf(app).nextStartedActivity.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! }

            open(DrawerScreens.Settings.route)
            compose.onNodeWithText(text(R.string.settings_http_port_title)).performScrollTo().assertIsDisplayed()
            compose.onNodeWithText(text(R.string.settings_sound_title)).performScrollTo().performClick()
            // The click turns sound off; the default true means a missing value also fails.
            assertFalse(CalleVikApp.getSharedController().getBoolean("Ctrl_Sound", true))
            back()

            open(DrawerScreens.ContactUs.route)
            val mail = chosen()
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // The mail carries the log file through the app's content provider.
            assertEquals("content://com.callevik.provider/external_files/logcat.txt", mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
            open(DrawerScreens.ShareIdea.route)
            assertEquals(text(R.string.title_suggest_feature), chosen().getStringExtra(Intent.EXTRA_SUBJECT))
            open(DrawerScreens.Recommend.route)
            assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.callevik"))
            open(DrawerScreens.RateOurApp.route)
            // Rating starts the store's URI for this package directly, not through a chooser.
            assertEquals("market://details?id=com.callevik", shadowOf(app).nextStartedActivity.dataString)

            for ((route, url) in listOf(
                DrawerScreens.Faqs.route to "https://www.photoapp.example/help/",
                DrawerScreens.PrivacyPolicy.route to "https://sample-vendor.example/privacy/app/",
                DrawerScreens.TermsServices.route to "https://sample-vendor.example/terms/app/",
                DrawerScreens.Attributions.route to "file:///android_asset/attributions.html",
            )) {
                // Each web route loads its page into the one WebView, and back follows every route
                // before the next.
                open(route)
                assertEquals(url, page())
                back()
            }
            // The attributions asset must mention Jetty.
            assertTrue(app.assets.open("attributions.html").readBytes().decodeToString().contains("Jetty"))
        }
    }

    @Test
    fun savedHttpPortIsWhereTheServerListensAfterTheServersRestart() {
        AppHost.install()
        laterRun()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppHost.runStartedServices()
            // Before any change, the server listens on 8080, the default port setting.
            AppHost.waitForPort(8080)
            compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
            compose.onNodeWithContentDescription(DrawerScreens.Settings.route).performClick()
            compose.onNodeWithText(text(R.string.settings_http_port_title)).performScrollTo().performClick()
            // A port that is no number is not taken, and the dialog stays for another try.
            compose.onNode(hasSetTextAction()).performTextReplacement("80 95")
            compose.onNodeWithText("OK").performClick()
            assertEquals("8080", CalleVikApp.getSharedController().httpPort)
            compose.onNode(hasSetTextAction()).performTextReplacement("8095")
            compose.onNodeWithText("OK").performClick()
            assertEquals("8095", CalleVikApp.getSharedController().httpPort)
            // The settings row now shows the new value.
            compose.onNodeWithText("8095").assertIsDisplayed()

            // The app goes to the background and comes back: the process lifecycle stops and starts the servers.
            app.onStop(ProcessLifecycleOwner.get())
            // Stops what still listens on the old port, because the servers were started with
            // 8080.
            AppHost.stopServices(8080)
            // Starting again reads the saved port, so the server must now listen on 8095.
            app.onStart(ProcessLifecycleOwner.get())
            AppHost.runStartedServices()
            AppHost.waitForPort(8095)
            assertTrue(URL("http://127.0.0.1:8095/api/device_info").readText().contains("\"deviceName\""))
            // Stopped by hand, because this class has no @After.
            AppHost.stopServices(8095)
        }
    }

    @Test
    fun galleryGuideShowsUntilDismissedAndTheRateAndShareDialogsOpenTheStoreAndTheShareSheet() {
        AppHost.install()
        laterRun()
        // Both launches use the same intent, so the only difference between them is the dismissal
        // in the first.
        val gallery = { Intent(app, GalleryActivity::class.java).putExtra("device_type", TransferSelectActivity.DeviceType.COMPUTER).putExtra("is_receive", false) }
        ActivityScenario.launch<GalleryActivity>(gallery()).use { scenario ->
            idle()
            // Exactly one GuideView on the first open, with the Send now text.
            val guide = views<GuideView>(activityOf(scenario).window.decorView).single()
            assertTrue(viewTexts(guide).contains("Send now"))
            // A single ACTION_UP at (1, 1), with no ACTION_DOWN first, is enough to dismiss the
            // guide.
            guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertTrue(views<GuideView>(activityOf(scenario).window.decorView).isEmpty())
        }
        ActivityScenario.launch<GalleryActivity>(gallery()).use { scenario ->
            idle()
            // Once dismissed, the guide does not come back on the next open.
            assertTrue(views<GuideView>(activityOf(scenario).window.decorView).isEmpty())
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = activityOf(scenario)
            // Sends the message to the activity's handler, accepts the dialog it shows, and
            // returns the intent that accepting started.
            val accept = { message: Int ->
                TabManager.SendMessage(activity.baseHandler, message, null, null)
                await(10) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
                shadowOf(app).nextStartedActivity
            }
            val store = accept(BaseActivity.ASK_RATE)
            // Accepting the rate prompt starts an intent aimed at the store's package and records
            // UserRated.
            assertEquals("com.android.vending", store.`package`)
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UserRated", false))
            val share = accept(BaseActivity.ASK_SHARE).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(text(R.string.askshare_alert_dialog_share_msg), share.getStringExtra(Intent.EXTRA_TEXT))
            // Sharing stores AskShare as -1; the default passed is 0, so an unset value fails.
            assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("AskShare", 0))
        }
    }

    /** Answers the activity's last permission request as the system's dialog does; returns what was asked. */
    private fun answerPermissions(activity: Activity, grant: Boolean): List<String> {
        // Idles first, so a request posted by the last click has been recorded.
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        val asked = request.requestedPermissions
        // The shadow grant state is set to match the answer, so a later permission check agrees
        // with it.
        if (grant) shadowOf(app).grantPermissions(*asked) else shadowOf(app).denyPermissions(*asked)
        // 0 and -1 are the values of PERMISSION_GRANTED and PERMISSION_DENIED, one for each asked
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, asked, IntArray(asked.size) { if (grant) 0 else -1 })
        idle()
        return asked.toList()
    }

    private fun text(id: Int) = app.getString(id)

    /** The screens started since the last look, leaving out the system's permission dialog. */
    private fun startedActivities(): List<String> = generateSequence { shadowOf(app).nextStartedActivity }
        .mapNotNull { it.component?.className }.filter { it.startsWith("com.callevik") }.toList()

    private fun idle() {
        // Compose first, then the looper, so work that Compose posts also runs.
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True when any node with this text is actually displayed; nodes kept composed off screen fail
     * assertIsDisplayed and count as not shown.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().indices.any {
        runCatching { compose.onAllNodesWithText(text)[it].assertIsDisplayed() }.isSuccess
    }

    /** Clicks the one node with this text that is on screen (the pager keeps its neighbour pages composed). */
    private fun clickShown(text: String) {
        val nodes = compose.onAllNodesWithText(text)
        // first throws if no matching node is displayed.
        nodes.fetchSemanticsNodes().indices.map { nodes[it] }.first { runCatching { it.assertIsDisplayed() }.isSuccess }.performClick()
        idle()
    }

    /**
     * Every view of type T in the tree, the root included.
     */
    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Pre-order walk: each group comes before its children.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList())

    /**
     * Collects the text of every TextView subclass too, buttons among them.
     */
    private fun viewTexts(view: View): List<String> = views<TextView>(view).map { it.text.toString() }
}
