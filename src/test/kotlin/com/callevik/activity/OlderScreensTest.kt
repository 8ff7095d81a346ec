/*
 * Robolectric tests open the app's older activities and check each one through its views and the
 * intents that its clicks start. Every test calls AppHost.install() first, and some use the shared
 * steps for the activity handle and for a later run. Clicks and handler messages post work to the
 * main looper, so the tests idle the looper before they look. Started intents are read from the
 * shadow application or activity, and reading takes each one off its queue, so every check sees
 * the intent that its own click produced.
 */
package com.callevik.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.DeviceAuthManager
import com.callevik.R
import com.callevik.Utils
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activity.SelectDeviceTypeActivity.DeviceType
import com.callevik.activity.photobolt.PBReceiveFromSomeoneActivity
import com.callevik.activity.photobolt.PBSendToSomeoneActivity
import com.callevik.activityOf
import com.callevik.core.datasource.network.server.CallevikServerApi
import com.callevik.gallery.FolderGridActivity
import com.callevik.laterRun
import com.callevik.shared.data.photobolt.model.PBFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The older screens in the build start, and the base screen's upgrade path opens the paywall; the device choice, the
 * help pages' photo picking, the settings and about.
 */
@RunWith(AndroidJUnit4::class)
class OlderScreensTest {

    @Test
    fun olderScreensReachResumed() {
        AppHost.install()
        // None of these four screens gets extras. Each must reach RESUMED, and the class name is
        // passed as the assertion message so that a failure names the screen.
        for (cls in listOf(HelpActivity::class.java, OpenGalleryInstructionsActivity::class.java,
                DeviceReceiveActivity::class.java, ReceiveTransferringActivity::class.java)) {
            // use closes every scenario before the next one launches, so only one of the four
            // screens is alive at a time.
            ActivityScenario.launch(cls).use { assertEquals(cls.simpleName, Lifecycle.State.RESUMED, it.state) }
        }
    }

    @Test
    fun theZoomablePhotoViewerShowsThePhotoWithItsDate() {
        AppHost.install()
        // Only the date line is checked, so the outcome of loading the image at this address plays
        // no part.
        val photo = PBFile().apply {
            url = "http://127.0.0.1:9/photo.jpg"
            // This is an ISO-8601 UTC time with milliseconds. The expected text shows the month by
            // name, a two-digit day, the year, and then hour:minute with the same hour and minute
            // as given, so the seconds and milliseconds are dropped.
            updatedAt = "2026-03-05T10:20:30.000Z"
        }
        ActivityScenario.launch<PhotoViewerZoomableActivity>(PhotoViewerZoomableActivity.getIntent(AppHost.app, photo)).use { scenario ->
            scenario.onActivity { assertEquals("March 05 2026, 10:20", it.findViewById<TextView>(R.id.tv_date).text.toString()) }
        }
        // This photo has the same URL but no update time, so the date line is hidden (GONE) rather
        // than shown empty.
        ActivityScenario.launch<PhotoViewerZoomableActivity>(PhotoViewerZoomableActivity.getIntent(AppHost.app, PBFile().apply { url = photo.url })).use { scenario ->
            scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.tv_date).visibility) }
        }
    }

    @Test
    fun theOlderHomesButtonsOpenTheirScreens() {
        AppHost.install()
        // laterRun skips onboarding and the what's-new screen, so the home buttons are the first
        // thing the launch shows.
        laterRun()
        // The app's message server: nothing listens at this address of this machine, so there is no message.
        System.setProperty(CallevikServerApi.URL_PROPERTY, "http://127.0.0.1:9")
        ActivityScenario.launch(StartActivity::class.java).use { scenario ->
            val home = activityOf(scenario)
            // opens taps a view, runs what the tap posted, then takes every started intent off the
            // queue and keeps the first.
            val opens = { id: Int ->
                home.findViewById<View>(id).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The newest first (the list drained, so each tap sees only what it started).
                generateSequence { shadowOf(AppHost.app).nextStartedActivity }.toList().first()
            }
            // The default passed here is true, so a Send button that set no extra would fail this
            // check.
            assertEquals(false, opens(R.id.buttonSend).getBooleanExtra("selectIsReceive", true))
            val receive = opens(R.id.buttonReceive)
            // Comparing pairs reports the opened screen and the flag together. The default is
            // false, so the extra must really be true.
            assertEquals(SelectDeviceTypeActivity::class.java.name to true, receive.component!!.className to receive.getBooleanExtra("selectIsReceive", false))
            // The buttons are tapped in list order, and each must start the screen at the same
            // position in the first list.
            assertEquals(
                listOf(AboutActivity::class.java, HelpActivity::class.java, SettingsActivity::class.java, UserProfileActivity::class.java,
                    MessageCenterActivity::class.java, PurchaseActivity::class.java).map { it.name },
                listOf(R.id.buttonAbout, R.id.buttonHelp, R.id.button_settings, R.id.button_profile, R.id.button_messageCenter, R.id.upgrade)
                    .map { opens(it).component!!.className })
            // The address label must hold exactly the URL string that Utils builds for this
            // activity.
            assertEquals(Utils.getUrlString(home), home.findViewById<TextView>(R.id.text_ip_adress).text.toString())
        }
    }

    @Test
    fun helpLoadsTheHelpIndexAndUpgradeOpensThePaywall() {
        AppHost.install()
        ActivityScenario.launch(HelpActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val url = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
                // The help web view's first page is this index on the help host.
                assertEquals("https://app-help.example/help/android/index-app.php", url)
                // DIALOG_LITE sent to the base handler is the base screen's upgrade path. After
                // the looper runs it, the paywall must be the next started activity.
                activity.baseHandler.sendEmptyMessage(CalleVikBaseActivity.DIALOG_LITE)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(PaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun theDeviceChoiceLeadsToTheComputersAddressesToAnotherPhoneAndToSomeone() {
        AppHost.install()
        // Unlike the home test, this opens keeps only the next intent of the given screen and does
        // not drain the queue.
        val opens = { activity: Activity, id: Int ->
            activity.findViewById<View>(id).performClick()
            shadowOf(activity).nextStartedActivity
        }
        // selectIsReceive false puts the choice into sending. The second launch below passes no
        // extra, and its buttons open the receiving screens.
        val send = Intent(AppHost.app, SelectDeviceTypeActivity::class.java).putExtra("selectIsReceive", false)
        ActivityScenario.launch<SelectDeviceTypeActivity>(send).use { choice ->
            // A Mac: the desktop app's page, then the addresses to open in the Mac's browser and the photos to send.
            ActivityScenario.launch<OpenDesktopAppActivity>(opens(activityOf(choice), R.id.activity_select_device_wifi_2)).use { desktop ->
                val next = opens(activityOf(desktop), R.id.bottomImage)
                // The desktop page's bottom image passes type APPLE and isReceive false. The
                // default true makes a missing flag fail.
                assertEquals(DeviceType.APPLE to false, next.getSerializableExtra("type") to next.getBooleanExtra("isReceive", true))
                ActivityScenario.launch<AppleWindowsSendReceiveActivity>(next).use { scenario ->
                    val screen = activityOf(scenario)
                    // Both addresses must match what Utils computes for this screen: the local URL
                    // here, the Bonjour address on the next line.
                    assertEquals(Utils.getUrlString(screen), screen.findViewById<TextView>(R.id.tvLocalAddress).text.toString())
                    assertEquals(Utils.getBonjourUrlAddress(screen), screen.findViewById<TextView>(R.id.tvBonjourAddress).text.toString())
                    assertEquals(FolderGridActivity::class.java.name, opens(screen, R.id.btnSelect).component!!.className)
                }
            }
            // In send mode, the phone button carries type DEVICE to the screen it opens.
            assertEquals(DeviceType.DEVICE, opens(activityOf(choice), R.id.activity_select_device_wifi_3).getSerializableExtra("type"))
            assertEquals(PBSendToSomeoneActivity::class.java.name, opens(activityOf(choice), R.id.activity_select_device_someone_btn_ll).component!!.className)
        }
        ActivityScenario.launch(SelectDeviceTypeActivity::class.java).use { choice ->
            ActivityScenario.launch<DeviceReceiveActivity>(opens(activityOf(choice), R.id.activity_select_device_wifi_3)).use { scenario ->
                val receive = activityOf(scenario)
                val web = receive.findViewById<WebView>(R.id.webview)
                // The page's album choice calls in on the WebView's own thread; the new album dialog shows.
                val page = shadowOf(web).getJavascriptInterface("Android") as DeviceReceiveActivity.JavaScriptInterface
                // The call runs on a new thread that is joined before the idle, so the dialog it
                // asks for shows only once the main looper runs.
                Thread { page.selectAlbum("CREATENEWALBUM") }.apply { start(); join() }
                shadowOf(Looper.getMainLooper()).idle()
                // takeIf isShowing turns a dismissed latest dialog into null, so the comparison
                // fails on the text "null" instead of throwing.
                val named = ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)
                assertEquals(receive.getString(R.string.transferring_album_name), named?.text.toString())
                // "GET Photos" asks for storage; a denial the system no longer shows the request for is not asked again.
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "file:///android_asset/getphotos#10.0.0.2:8080")
                val asked = shadowOf(receive).lastRequestedPermission
                // A denial is fed back for the same request code. The last request must still be
                // the same object, which proves no new request was made.
                receive.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
                assertSame(asked, shadowOf(receive).lastRequestedPermission)
            }
            // From someone: no album yet, its code is asked for.
            ActivityScenario.launch<PBReceiveFromSomeoneActivity>(opens(activityOf(choice), R.id.activity_select_device_someone_btn_ll)).use {
                // Reaching RESUMED is all that is checked for the screen that receives from
                // someone.
                assertEquals(Lifecycle.State.RESUMED, it.state)
            }
        }
    }

    @Test
    fun theHelpPagesPickPhotosThroughTheGalleryInstructionsUntilTheyAreTurnedOff() {
        AppHost.install()
        ActivityScenario.launch(HelpActivity::class.java).use { scenario ->
            val help = activityOf(scenario)
            val webView = help.findViewById<WebView>(R.id.webview)
            // pick makes the page hit SelectPhotosAction. The client must report that it handled
            // the URL, and the intent it started is returned.
            val pick = {
                assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app-help.example/SelectPhotosAction"))
                shadowOf(help).nextStartedActivity
            }
            ActivityScenario.launch<OpenGalleryInstructionsActivity>(pick().also {
                assertEquals(OpenGalleryInstructionsActivity::class.java.name, it.component!!.className)
            }).use { instructions ->
                val activity = activityOf(instructions)
                // btn_showagain starts the folder grid for a result. When RESULT_OK comes back,
                // the instructions screen must finish.
                activity.findViewById<View>(R.id.btn_showagain).performClick()
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(FolderGridActivity::class.java.name, picker.intent.component!!.className)
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
                assertTrue(activity.isFinishing)
            }
            // After the instructions are turned off, the same page action opens the folder grid
            // directly, so the choice outlives the instructions screen.
            assertEquals(FolderGridActivity::class.java.name, pick().component!!.className)
        }
    }

    @Test
    fun theOlderSettingsForgetTheDevicesMailTheDiagnosticAndOpenTheUpgrade() {
        AppHost.install()
        // The device is held only in memory, so tapping "allowed devices" can be checked by
        // getDeviceId returning null and by the dialog that is showing.
        DeviceAuthManager.SINGLETON.addToMemoryOnly("laptop-1", "Ann's laptop")
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            val settings = activityOf(scenario)
            settings.findViewById<View>(R.id.settings_allowed_devices_ll).performClick()
            assertEquals(null, DeviceAuthManager.SINGLETON.getDeviceId("laptop-1"))
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            settings.findViewById<View>(R.id.settings_send_diagnostic_ll).performClick()
            // The started intent wraps the mail in EXTRA_INTENT. The mail goes to the info
            // address, and its body starts with the user identifier.
            val mail = shadowOf(settings).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(listOf(settings.getString(R.string.info_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("User identifier: " + Utils.id(settings)))
            settings.findViewById<View>(R.id.settings_upgrade_ll).performClick()
            // The settings upgrade opens PurchaseActivity, while the base screen's upgrade path
            // above opens the paywall.
            assertEquals(PurchaseActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
        ActivityScenario.launch(AboutActivity::class.java).use { scenario ->
            assertEquals("file:///android_asset/attributions.html", shadowOf(activityOf(scenario).findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        }
    }
}
