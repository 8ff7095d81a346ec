package com.callevik.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.R
import com.callevik.Utils
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activityOf
import com.callevik.core.datasource.network.server.CallevikServerApi
import com.callevik.laterRun
import com.callevik.shared.data.photobolt.model.PBFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The older screens in the build start, and the base screen's upgrade path opens the paywall. */
@RunWith(AndroidJUnit4::class)
class OlderScreensTest {

    @Test
    fun olderScreensReachResumed() {
        AppHost.install()
        for (cls in listOf(HelpActivity::class.java, OpenGalleryInstructionsActivity::class.java,
                DeviceReceiveActivity::class.java, ReceiveTransferringActivity::class.java)) {
            ActivityScenario.launch(cls).use { assertEquals(cls.simpleName, Lifecycle.State.RESUMED, it.state) }
        }
    }

    @Test
    fun theZoomablePhotoViewerShowsThePhotoWithItsDate() {
        AppHost.install()
        val photo = PBFile().apply {
            url = "http://127.0.0.1:9/photo.jpg"
            updatedAt = "2026-03-05T10:20:30.000Z"
        }
        ActivityScenario.launch<PhotoViewerZoomableActivity>(PhotoViewerZoomableActivity.getIntent(AppHost.app, photo)).use { scenario ->
            scenario.onActivity { assertEquals("March 05 2026, 10:20", it.findViewById<TextView>(R.id.tv_date).text.toString()) }
        }
        ActivityScenario.launch<PhotoViewerZoomableActivity>(PhotoViewerZoomableActivity.getIntent(AppHost.app, PBFile().apply { url = photo.url })).use { scenario ->
            scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.tv_date).visibility) }
        }
    }

    @Test
    fun theOlderHomesButtonsOpenTheirScreens() {
        AppHost.install()
        laterRun()
        // The app's message server: nothing listens at this address of this machine, so there is no message.
        System.setProperty(CallevikServerApi.URL_PROPERTY, "http://127.0.0.1:9")
        ActivityScenario.launch(StartActivity::class.java).use { scenario ->
            val home = activityOf(scenario)
            val opens = { id: Int ->
                home.findViewById<View>(id).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The newest first (the list drained, so each tap sees only what it started).
                generateSequence { shadowOf(AppHost.app).nextStartedActivity }.toList().first()
            }
            assertEquals(false, opens(R.id.buttonSend).getBooleanExtra("selectIsReceive", true))
            val receive = opens(R.id.buttonReceive)
            assertEquals(SelectDeviceTypeActivity::class.java.name to true, receive.component!!.className to receive.getBooleanExtra("selectIsReceive", false))
            assertEquals(
                listOf(AboutActivity::class.java, HelpActivity::class.java, SettingsActivity::class.java, UserProfileActivity::class.java,
                    MessageCenterActivity::class.java, PurchaseActivity::class.java).map { it.name },
                listOf(R.id.buttonAbout, R.id.buttonHelp, R.id.button_settings, R.id.button_profile, R.id.button_messageCenter, R.id.upgrade)
                    .map { opens(it).component!!.className })
            assertEquals(Utils.getUrlString(home), home.findViewById<TextView>(R.id.text_ip_adress).text.toString())
        }
    }

    @Test
    fun helpLoadsTheHelpIndexAndUpgradeOpensThePaywall() {
        AppHost.install()
        ActivityScenario.launch(HelpActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val url = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
                assertEquals("https://app-help.example/help/android/index-app.php", url)
                activity.baseHandler.sendEmptyMessage(CalleVikBaseActivity.DIALOG_LITE)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(PaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
        }
    }
}
