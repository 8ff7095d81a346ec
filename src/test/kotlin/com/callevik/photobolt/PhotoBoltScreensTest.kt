/*
 * Drives the app's older screens and its PhotoBolt screens under Robolectric, against a PhotoBolt
 * server that the companion starts once for the whole class. Robolectric does not open the next
 * screen by itself. Each step therefore reads the intent the app asked to start from the
 * application's shadow, checks its class, and launches that intent with ActivityScenario. Results
 * go back through receiveResult on the caller's shadow, and await polls until background work and
 * server replies show up on screen. Accounts stay on the server for the whole class, so each test
 * signs up with an email no other test uses.
 */
package com.callevik.photobolt

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.graphics.Color
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.TransactionDetails
import com.callevik.AppHost
import com.callevik.CalleVikApp
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.addMedia
import com.callevik.gallery.FolderGridActivity
import com.callevik.activity.photobolt.PBAlbumCreatedReportActivity
import com.callevik.activity.photobolt.PBUploadPhotosActivity
import com.callevik.activity.photobolt.PBAlbumDetailActivity
import com.callevik.activity.photobolt.PBDownloadPhotosProgressActivity
import com.callevik.activity.photobolt.PBPhotosGalleryActivity
import com.callevik.activity.photobolt.PBReceiveFromSomeoneActivity
import com.callevik.gallery.MediaFolderInfo
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.data.photobolt.model.PBNetworkError
import com.callevik.shared.presentation.CalleVikInjector
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import android.text.format.Formatter
import androidx.viewpager.widget.ViewPager
import com.callevik.core.datasource.network.server.CallevikServerApi
import com.gartaro.framework.subscriptions.billing.Billing
import org.json.JSONArray
import stubs.server.MessageProductServer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.ShadowDialog
import com.callevik.R
import com.callevik.activity.AboutActivity
import com.callevik.activity.LoadActivity
import com.callevik.activity.AppleWindowsSendReceiveActivity
import com.callevik.activity.OpenDesktopAppActivity
import com.callevik.activity.PurchaseActivity
import com.callevik.activity.SelectDeviceTypeActivity
import com.callevik.activity.SettingsActivity
import com.callevik.activity.StartActivity
import com.callevik.activity.UserProfileActivity
import com.callevik.activity.photobolt.PBBuyMoreActivity
import com.callevik.activity.photobolt.PBCreateAlbumActivity
import com.callevik.activity.photobolt.PBForgotPasswordActivity
import com.callevik.activity.photobolt.PBLoginActivity
import com.callevik.activity.photobolt.PBRegisterActivity
import com.callevik.activity.photobolt.PBSendToSomeoneActivity
import com.callevik.activity.photobolt.PBTutorialActivity
import com.callevik.activityOf
import com.callevik.await
import com.callevik.photoBoltServer
import com.callevik.jpeg
import com.callevik.laterRun
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.photobolt.PhotoBoltServer

/** The older screens and the PhotoBolt screens, against the PhotoBolt stand-in server. */
@RunWith(AndroidJUnit4::class)
class PhotoBoltScreensTest {

    /**
     * The application under test. The tests read, from its shadow, the activities it was asked to
     * start.
     */
    private val app = AppHost.app

    @Before
    fun start() {
        // Runs before every test. It installs the app host afresh and calls laterRun. It also
        // empties the MediaManager singleton's selection, which outlives a test and would
        // otherwise carry picked photos into the next one.
        AppHost.install()
        laterRun()
        MediaManager.SINGLETON.clearAllList()
    }

    @Test
    fun theScreensStartAsTheirCallersStartThem() {
        // Each screen is launched with its plain class intent and must reach RESUMED. The simple
        // name is the assertion message, so a failure names the screen. use closes each scenario
        // before the next one starts.
        for (cls in listOf(StartActivity::class.java, SelectDeviceTypeActivity::class.java, OpenDesktopAppActivity::class.java,
                UserProfileActivity::class.java, PurchaseActivity::class.java,
                AboutActivity::class.java, SettingsActivity::class.java, PBSendToSomeoneActivity::class.java,
                PBLoginActivity::class.java, PBRegisterActivity::class.java, PBForgotPasswordActivity::class.java,
                PBTutorialActivity::class.java, PBCreateAlbumActivity::class.java, PBBuyMoreActivity::class.java)) {
            ActivityScenario.launch(cls).use { assertEquals(cls.simpleName, Lifecycle.State.RESUMED, it.state) }
        }
        // As SelectDeviceTypeActivity starts it for a Mac.
        val mac = Intent(app, AppleWindowsSendReceiveActivity::class.java).putExtra("type", SelectDeviceTypeActivity.DeviceType.APPLE).putExtra("isReceive", true)
        // This screen reads the "type" and "isReceive" extras, so it gets its own intent rather
        // than a plain launch.
        ActivityScenario.launch<AppleWindowsSendReceiveActivity>(mac).use { assertEquals(Lifecycle.State.RESUMED, it.state) }
    }

    @Test
    fun aNewUserSignsUpSeesTheirAccountAndAWrongPasswordIsRefused() {
        ActivityScenario.launch(PBSendToSomeoneActivity::class.java).use { scenario ->
            val screen = activityOf(scenario)
            // While nobody is signed in, the albums screen shows its intro layout with the
            // register button.
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ly_intro).visibility)
            screen.findViewById<View>(R.id.btn_register).performClick()
            // The register click only records a start request on the shadow; the test launches
            // that intent itself on the next lines.
            val register = shadowOf(app).nextStartedActivity
            assertEquals(PBRegisterActivity::class.java.name, register.component!!.className)
            ActivityScenario.launch<PBRegisterActivity>(register).use { form ->
                form.onActivity {
                    it.findViewById<EditText>(R.id.et_email).setText("ann@example.com")
                    it.findViewById<EditText>(R.id.et_password).setText("secret12")
                    it.findViewById<View>(R.id.btn_register).performClick()
                }
                // await returns the block's first non-null value. takeIf turns false into null, so
                // polling goes on until the form finishes after the server accepts the sign-up.
                await { activityOf(form).isFinishing.takeIf { it } }
            }
            // Stepping the screen back to STARTED and then to RESUMED runs its resume path again.
            // The next lines expect it to show the new account and an empty album list after this.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertEquals("ann@example.com", screen.findViewById<TextView>(R.id.tv_user).text.toString())
            await { screen.findViewById<View>(R.id.ly_no_albums).takeIf { it.visibility == View.VISIBLE } }
        }
        // Signs out so that the login screen starts with no session.
        CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService.logout()
        // Launched for a result, so scenario.result later holds the code the screen finished with.
        ActivityScenario.launchActivityForResult<PBLoginActivity>(PBLoginActivity.getCallingIntent(app, false)).use { scenario ->
            val login = activityOf(scenario)
            login.findViewById<EditText>(R.id.et_email).setText("ann@example.com")
            login.findViewById<EditText>(R.id.et_password).setText("wrong-password")
            login.findViewById<View>(R.id.btn_login).performClick()
            // A refused password shows the ls_login_user_error toast and leaves the screen open,
            // so the same screen retries below.
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it == login.getString(R.string.ls_login_user_error) } }
            login.findViewById<EditText>(R.id.et_password).setText("secret12")
            login.findViewById<View>(R.id.btn_login).performClick()
            await { login.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // A successful login leaves the service manager authorized, not only the login screen.
        assertTrue(CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService.isAuthorized())
    }

    @Test
    fun anAlbumIsCreatedFromPickedPhotosUploadedWithinTheBandwidthAndItsLinkShared() {
        // Two photos, red and blue, in the camera folder. Their bytes are kept for comparison with
        // the downloaded files later.
        signUp("bo@example.com")
        val photos = listOf(jpeg(Color.RED), jpeg(Color.BLUE))
        photos.forEachIndexed { i, bytes -> addMedia("p$i.jpg", "DCIM/Camera", bytes) }
        // Not wrapped in use. The form must stay alive through the upload screens to take their
        // result, and it is closed by hand further down.
        val create = ActivityScenario.launch(PBCreateAlbumActivity::class.java)
        val screen = activityOf(create)
        screen.findViewById<EditText>(R.id.et_album_name).setText("Trip")
        screen.findViewById<View>(R.id.btn_next).performClick()
        // The older picker (FolderGridActivity) leaves the picked photos in MediaManager.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FolderGridActivity::class.java.name, pick.intent.component!!.className)
        FileOperations.queryMediaFiles(app).forEach { MediaManager.SINGLETON.addToList(app, it) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null)
        // After the pick, the form starts PBUploadPhotosActivity for a result; await waits until
        // that start request appears.
        val upload = await { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PBUploadPhotosActivity::class.java.name } }
        // The form, turned while the upload screen is open, still takes its result.
        create.recreate()
        // activityOf after recreate returns the new instance. Results must be sent to this
        // instance, not to the old screen.
        val form = activityOf(create)

        // Not enough bandwidth: the buy-more offer.
        ActivityScenario.launchActivityForResult<PBUploadPhotosActivity>(upload.intent).use { scenario ->
            val offer = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(PBBuyMoreActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // Gives the account 10_000_000 on the server. The same upload intent is then launched
        // again and succeeds.
        server.setBandwidth("bo@example.com", 10_000_000)
        ActivityScenario.launchActivityForResult<PBUploadPhotosActivity>(upload.intent).use { scenario ->
            await(20) { activityOf(scenario).isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // Hands the upload's result to the recreated form, which then starts the album-created
            // report.
            shadowOf(form).receiveResult(upload.intent, Activity.RESULT_OK, null)
        }
        val report = shadowOf(app).nextStartedActivity
        assertEquals(PBAlbumCreatedReportActivity::class.java.name, report.component!!.className)
        ActivityScenario.launch<PBAlbumCreatedReportActivity>(report).use { scenario ->
            val link = activityOf(scenario).findViewById<TextView>(R.id.tv_link).text.toString()
            // The report's link is the server URL followed by "/s/" and the album's code.
            assertTrue(link, link.startsWith(server.url() + "/s/"))
            activityOf(scenario).findViewById<View>(R.id.btn_share).performClick()
            // Share starts a chooser. The send intent it wraps is in EXTRA_INTENT, and its text
            // must carry the link.
            val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
        }
        create.close()
        // The owner's albums list it; its detail shows the code, its photos and shares its link.
        ActivityScenario.launch(PBSendToSomeoneActivity::class.java).use { scenario ->
            val albums = activityOf(scenario).findViewById<ListView>(R.id.lv_albums)
            // Waits until the owner's album list has loaded exactly one album, the one just made.
            await { albums.adapter?.count?.takeIf { it == 1 } }
            // Clicking row 0 asks the app to open PBAlbumDetailActivity for that album.
            albums.performItemClick(null, 0, 0)
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(PBAlbumDetailActivity::class.java.name, detail.component!!.className)
            ActivityScenario.launch<PBAlbumDetailActivity>(detail).use { screen ->
                val activity = activityOf(screen)
                assertEquals("Trip", activity.findViewById<TextView>(R.id.tv_title).text.toString())
                activity.findViewById<View>(R.id.btn_see_photos).performClick()
                assertEquals(PBPhotosGalleryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
                activity.findViewById<View>(R.id.btn_share).performClick()
                val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/s/"))
            }
        }
        // The report intent carries the album as JSON under "folder.key". Its uri is the code that
        // the other user types in below.
        val album = Json.decodeFromString<PBFolder>(report.getStringExtra("folder.key")!!)
        val code = album.uri!!
        // Signs the owner out so that the next sign-up becomes the current user.
        CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService.logout()

        // Another user opens it by its code, selects its photos and downloads them into a phone folder.
        signUp("cy@example.com")
        ActivityScenario.launch(PBReceiveFromSomeoneActivity::class.java).use { scenario ->
            val receive = activityOf(scenario)
            // A code the server does not know only raises a toast. The test waits for any toast,
            // then enters the real code.
            receive.findViewById<EditText>(R.id.et_code).setText("NOPE99")
            receive.findViewById<View>(R.id.btn_next).performClick()
            await { ShadowToast.getTextOfLatestToast() }
            receive.findViewById<EditText>(R.id.et_code).setText(code)
            receive.findViewById<View>(R.id.btn_next).performClick()
            // A valid code opens the album's gallery for a result. await skips any other start
            // request.
            val pick = await { shadowOf(receive).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PBPhotosGalleryActivity::class.java.name } }
            val picked = ActivityScenario.launchActivityForResult<PBPhotosGalleryActivity>(pick.intent).use { gallery ->
                val activity = activityOf(gallery)
                // Two items: the two photos the owner uploaded.
                await { activity.findViewById<RecyclerView>(R.id.rv_gallery).adapter?.itemCount?.takeIf { it == 2 } }
                activity.findViewById<View>(R.id.tv_select_all).performClick()
                shadowOf(activity).clickMenuItem(R.id.pb_next_item)
                // Select all and the next menu item finish the gallery. Its result carries the
                // selection back to the receive screen at the next step.
                gallery.result
            }
            shadowOf(receive).receiveResult(pick.intent, picked.resultCode, picked.resultData)
            // With the selection back, the receive screen asks for a target folder in a list
            // dialog.
            val folders = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            // The app's own album, not on disk until something is saved into it.
            val own = (0 until folders.listView.adapter.count).first { folders.listView.adapter.getItem(it).toString() == "CalleVik" }
            folders.listView.performItemClick(folders.listView.getChildAt(own), own, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val download = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PBDownloadPhotosProgressActivity::class.java.name } }
            ActivityScenario.launch<PBDownloadPhotosProgressActivity>(download).use {
                // After the download has saved into the CalleVik folder, the folder list includes
                // it and gives its path on disk.
                val folder = MediaFolderInfo.getFolderList(app).first { it.folder.name == "CalleVik" }.folder.absolutePath
                // Waits until p1.jpg exists with the full size of the second photo, so a
                // half-written file does not pass. p0.jpg is then compared byte for byte.
                await(20) { File(folder, "p1.jpg").takeIf { it.exists() && it.length() == photos[1].size.toLong() } }
                assertArrayEquals(photos[0], File(folder, "p0.jpg").readBytes())
                // downloadsOf asks the server to verify the code and reads numDownloads. This
                // first download counts as 1.
                await { downloadsOf(code).takeIf { it == 1 } }
            }
        }

        // By the album's link, a deep link into its gallery: the code is verified, the photos are shown and the selection is
        // downloaded into a phone folder.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.url() + "/s/" + code), app, PBPhotosGalleryActivity::class.java)
        ActivityScenario.launch<PBPhotosGalleryActivity>(link).use { gallery ->
            val activity = activityOf(gallery)
            await { activity.findViewById<RecyclerView>(R.id.rv_gallery).adapter?.itemCount?.takeIf { it == 2 } }
            activity.findViewById<View>(R.id.tv_select_all).performClick()
            shadowOf(activity).clickMenuItem(R.id.pb_next_item)
            val folders = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            // Picks the first folder offered in the list dialog.
            folders.listView.performItemClick(folders.listView.getChildAt(0), 0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val download = shadowOf(activity).nextStartedActivity
            assertEquals(PBDownloadPhotosProgressActivity::class.java.name, download.component!!.className)
            // Cancelled as it opens: the screen closes and its downloads stop, so the album counts only the first.
            val progress = Robolectric.buildActivity(PBDownloadPhotosProgressActivity::class.java, download).setup()
            progress.get().onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(progress.get().isFinishing)
            progress.destroy()
            // Runs the main looper for about two seconds. Any download still running would reach
            // the server in that time and change the count checked next.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            assertEquals(1, downloadsOf(code))
        }

        // The owner adds photos to it, then deletes it: its code no longer opens it.
        CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService.logout()
        ActivityScenario.launchActivityForResult<PBLoginActivity>(PBLoginActivity.getCallingIntent(app, false)).use { scenario ->
            activityOf(scenario).findViewById<EditText>(R.id.et_email).setText("bo@example.com")
            activityOf(scenario).findViewById<EditText>(R.id.et_password).setText("secret12")
            activityOf(scenario).findViewById<View>(R.id.btn_login).performClick()
            await { activityOf(scenario).isFinishing.takeIf { it } }
        }
        // getCallingIntent(album, app) opens the owner's album detail straight from the decoded
        // PBFolder.
        ActivityScenario.launch<PBAlbumDetailActivity>(PBAlbumDetailActivity.getCallingIntent(album, app)).use { scenario ->
            val detail = activityOf(scenario)
            detail.findViewById<View>(R.id.btn_add_photos).performClick()
            val pick = shadowOf(detail).nextStartedActivityForResult
            // The media store still holds the two photos, so picking everything again uploads two
            // more. The album then has 2 + 2 = 4, which the see-photos label must show.
            FileOperations.queryMediaFiles(app).forEach { MediaManager.SINGLETON.addToList(app, it) }
            shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, null)
            val upload = shadowOf(detail).nextStartedActivityForResult
            // Runs the upload for a result. The result is then handed to the detail screen by
            // hand.
            ActivityScenario.launchActivityForResult<PBUploadPhotosActivity>(upload.intent).use { await(20) { activityOf(it).isFinishing.takeIf { done -> done } } }
            shadowOf(detail).receiveResult(upload.intent, Activity.RESULT_OK, null)
            await { detail.findViewById<TextView>(R.id.btn_see_photos).text.toString().takeIf { it == detail.getString(R.string.pb_album_see_photos, 4) } }
            detail.findViewById<View>(R.id.btn_delete).performClick()
            val confirm = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Confirming the delete dialog finishes the detail screen once the server has deleted
            // the album.
            await { detail.isFinishing.takeIf { it } }
        }
        // Verifying the deleted album's code now throws. runCatching keeps the exception so that
        // its type can be checked as a PBNetworkError.PBException.
        val gone = runCatching { kotlinx.coroutines.runBlocking { CalleVikInjector().verifyAlbum().invoke(code) } }
        assertTrue(gone.exceptionOrNull() is PBNetworkError.PBException)
    }

    @Test
    fun forgotPasswordTutorialProfileAndBandwidthRefusedByTheUnpaidStoreAndRegisteredAfterAPurchase() {
        // The app's product server, for the buy-more screen's offer.
        val products = MessageProductServer()
        products.setProducts(JSONArray("""[{"productOrderId":"bandwidth_small","type":"BANDWIDTH","bandwidth":1073741824}]"""))
        // Points CallevikServerApi at the product server through a system property, before any
        // screen reads it.
        System.setProperty(CallevikServerApi.URL_PROPERTY, products.url())
        signUp("di@example.com")
        CalleVikApp.getInstance().ptaFrameworkProvider.photoboltService.logout()
        ActivityScenario.launch(PBForgotPasswordActivity::class.java).use { scenario ->
            activityOf(scenario).findViewById<EditText>(R.id.et_email).setText("di@example.com")
            activityOf(scenario).findViewById<View>(R.id.btn_send).performClick()
            // The forgot-password screen sends the email to the server, which records the last
            // reset request.
            await { server.lastPasswordResetRequest()?.takeIf { it == "di@example.com" } }
        }
        ActivityScenario.launch(PBTutorialActivity::class.java).use { scenario ->
            assertTrue((activityOf(scenario).findViewById<ViewPager>(R.id.photos_viewpager).adapter?.count ?: 0) > 1)
        }
        signUp("ed@example.com")
        // Sets the bandwidth on the server, then refreshUser pulls the account into the app before
        // the profile screen opens.
        server.setBandwidth("ed@example.com", 2_000_000_000)
        CalleVikInjector().refreshUser().let { kotlinx.coroutines.runBlocking { it.invoke() } }
        ActivityScenario.launch(UserProfileActivity::class.java).use { scenario ->
            val profile = activityOf(scenario)
            await { profile.findViewById<TextView>(R.id.logged_in_username).text.toString().takeIf { it == "ed@example.com" } }
            // The expected text goes through the same Formatter call, so the check does not depend
            // on locale-specific unit strings.
            assertEquals(Formatter.formatShortFileSize(profile, 2_000_000_000), profile.findViewById<TextView>(R.id.available_bandwidth_tv).text.toString())
            profile.findViewById<View>(R.id.logout_tv).performClick()
            // Logging out from the profile changes the username label at once, with no await.
            assertEquals(profile.getString(R.string.ls_not_logged_in), profile.findViewById<TextView>(R.id.logged_in_username).text.toString())
        }
        // The store answers unpaid: buying bandwidth fails, with the store's error.
        ActivityScenario.launch(PBBuyMoreActivity::class.java).use { scenario ->
            val buy = activityOf(scenario)
            val small = buy.findViewById<TextView>(R.id.btn_purchase_bandwidth_small)
            // The button label becomes the product's formatted size once the offers have loaded
            // from the product server.
            await { small.text.toString().takeIf { it == Formatter.formatShortFileSize(buy, 1073741824) } }
            small.performClick()
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Billing error") } }
            // After the store's error the buy-more screen stays open.
            assertTrue(!buy.isFinishing)
        }
        // A purchase the test completes in the store's place: the bandwidth is registered, then the purchase is consumed.
        signUp("fi@example.com")
        ActivityScenario.launch(PBBuyMoreActivity::class.java).use { scenario ->
            val buy = activityOf(scenario)
            val billing = CalleVikApp.getInstance().getBilling()
            val consumed = mutableListOf<String>()
            // Replaces Billing's private "processor" field through reflection. purchase now
            // reports success without a store, and consumePurchase records the product id instead
            // of reaching a store.
            Billing::class.java.getDeclaredField("processor").apply { isAccessible = true }.set(billing, object : BillingProcessor(app, "", billing) {
                override fun purchase(activity: Activity?, productId: String?) = true
                override fun consumePurchase(productId: String?) = consumed.add(productId!!)
            })
            val small = buy.findViewById<TextView>(R.id.btn_purchase_bandwidth_small)
            await { small.text.toString().takeIf { it == Formatter.formatShortFileSize(buy, 1073741824) } }
            small.performClick()
            // Plays the store's purchase callback with a TransactionDetails built from a purchase
            // JSON. The screen then registers the bandwidth with the server and finishes.
            billing.onProductPurchased("bandwidth_small", TransactionDetails(PurchaseInfo("""{"orderId":"GPA.1","productId":"bandwidth_small","purchaseToken":"token-1"}""", "")))
            await { buy.isFinishing.takeIf { it } }
            // Exactly one consume, for the product bought.
            assertEquals(listOf("bandwidth_small"), consumed)
        }
        // The server's account now totals exactly the product's bandwidth.
        assertEquals(1073741824L, kotlinx.coroutines.runBlocking { CalleVikInjector().refreshUser().invoke() }.totalBandwidth)
        // Stops the product server; the URL property set above stays as it is.
        products.stop()
    }

    @Test
    fun theLoadScreenTakesAnAlbumLinkToTheAlbumAndSharedPhotosToTheDeviceChoice() {
        // Read before the try, so finally can stop the services the load screen starts, on that
        // port.
        val port = CalleVikApp.getSharedController().httpPort.toInt()
        try {
            // An album link in the form of a URL with the album code as its path.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://photobolt.example/ABC234"))
            ActivityScenario.launch<LoadActivity>(link.setClass(app, LoadActivity::class.java)).use {
                // Runs the services started so far, before waiting for StartActivity.
                AppHost.runStartedServices()
                val start = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == StartActivity::class.java.name } }
                // The code from the link's path reaches StartActivity under
                // PHOTOBOLT_ALBUM_URI_KEY.
                assertEquals("ABC234", start.getStringExtra(LoadActivity.PHOTOBOLT_ALBUM_URI_KEY))
                ActivityScenario.launch<StartActivity>(start).use {
                    // StartActivity forwards the code to the receive screen, which goes straight
                    // on to that album's gallery.
                    val album = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PBReceiveFromSomeoneActivity::class.java.name } }
                    ActivityScenario.launch<PBReceiveFromSomeoneActivity>(album).use { receive ->
                        val gallery = shadowOf(activityOf(receive)).nextStartedActivityForResult
                        assertEquals(PBPhotosGalleryActivity::class.java.name, gallery.intent.component!!.className)
                    }
                }
            }
            // addMedia returns each photo's content Uri. The share intent carries these Uris as
            // EXTRA_STREAM.
            val photos = (1..2).map { addMedia("s$it.jpg", "DCIM/Camera", jpeg(Color.GREEN)) }
            val share = Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, LoadActivity::class.java).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(photos))
            ActivityScenario.launch<LoadActivity>(share).use {
                val choice = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == SelectDeviceTypeActivity::class.java.name } }
                // A share leads to choosing a device to send to, so selectIsReceive is false.
                assertEquals(false, choice.getBooleanExtra("selectIsReceive", true))
                // Both shared photos end up in the selection.
                assertEquals(2, MediaManager.SINGLETON.selectedSize)
            }
        } finally {
            // Runs whether or not the assertions pass, so the server does not outlive the test.
            AppHost.stopServices(port)
        }
    }

    /** A new PhotoBolt user, signed up through the sign-up screen. */
    private fun downloadsOf(code: String) = kotlinx.coroutines.runBlocking { CalleVikInjector().verifyAlbum().invoke(code) }.numDownloads

    /**
     * Signs up through the real sign-up screen with the password "secret12", which the login steps
     * reuse. It returns once the screen finishes, which follows the server accepting the account.
     */
    private fun signUp(email: String) {
        ActivityScenario.launch(PBRegisterActivity::class.java).use { form ->
            form.onActivity {
                it.findViewById<EditText>(R.id.et_email).setText(email)
                it.findViewById<EditText>(R.id.et_password).setText("secret12")
                it.findViewById<View>(R.id.btn_register).performClick()
            }
            await { activityOf(form).isFinishing.takeIf { it } }
        }
    }


    /**
     * One PhotoBolt server for every test of the class.
     */
    companion object {
        private lateinit var server: PhotoBoltServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // photoBoltServer starts the server before the first test; the tests reach it through
            // server.url() and its helpers.
            server = photoBoltServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
