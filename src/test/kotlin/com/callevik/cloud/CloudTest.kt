/*
 * Robolectric tests run each cloud provider's receive and send flows against a local drive server
 * that serves a temp folder. They also check that a free user is sent to the paywall, and they
 * test the transfer screen's progress, completion sound, exit dialog and error messages. start()
 * builds the folder tree, registers two users, and points the Graph, Drive and Dropbox endpoints
 * at the server through system properties before any screen opens; stop() shuts the server down.
 * transfers() holds the shared flow and takes a lambda for each provider, because each provider's
 * sign-in leaves the app in a different way. Work finishes on other threads, so most checks poll
 * the views with await.
 */
package com.callevik.cloud

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.activities.MainActivity
import com.callevik.activities.cloud.CloudBaseActivity
import com.callevik.activities.cloud.CloudProviderType
import com.callevik.activities.cloud.dropbox.DropboxFileManager
import com.callevik.activities.cloud.googledrive.GoogleDriveFileManager
import com.callevik.activities.connected.CloudConnectedActivity
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activities.receive.FolderSelectionActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.activityOf
import com.callevik.addMedia
import com.callevik.await
import com.callevik.jpeg
import com.callevik.chooseNewFolder
import com.callevik.folderRows
import com.callevik.gallery.GalleryActivity
import com.callevik.laterRun
import com.callevik.makeProUser
import com.callevik.util.MSGraphRequestWrapper
import com.dropbox.core.android.AuthActivity
import java.io.File
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.cloud.CloudDriveServer

/**
 * Dropbox, Google Drive and OneDrive from the transfer choice, against the drives' stand-in server on this machine: sign
 * in, browse, download into a phone album, upload a photo picked in the gallery into a cloud folder, sign out.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class CloudTest {

    private val app = AppHost.app
    /**
     * A new temp directory for each test instance is served as the drive. Files written here are
     * what the screens list, and uploads land here.
     */
    private val cloud = Files.createTempDirectory("cloud").toFile()
    private lateinit var server: CloudDriveServer
    /**
     * The two colours give the two JPEGs different bytes, so each received file can be matched to
     * its source.
     */
    private val photoA = jpeg(Color.RED)
    private val photoB = jpeg(Color.GREEN)
    /**
     * These bytes are only an MP4 ftyp header, not a playable clip. Only the bytes are compared
     * after the download.
     */
    private val video = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray()

    @Before
    fun start() {
        AppHost.install()
        laterRun()
        // The media manager is a singleton that lives across tests, so its selection is cleared
        // before each one.
        MediaManager.SINGLETON.clearAllList()
        File(cloud, "Trip").mkdirs()
        File(cloud, "Trip/a.jpg").writeBytes(photoA)
        File(cloud, "Trip/b.jpg").writeBytes(photoB)
        File(cloud, "Trip/clip.mp4").writeBytes(video)
        // The text file must be filtered out: Trip then lists three rows, its two photos and the
        // clip.
        File(cloud, "Trip/notes.txt").writeText("not a photo")
        File(cloud, "Uploads").mkdirs()
        server = CloudDriveServer(cloud)
        // The sign-in stand-ins' test token (MSAL, Google) and the one the Dropbox web sign-in hands back below.
        server.addUser("local-test-access-token", "test.user@example.com")
        // The Dropbox user is registered under the token that the reply in dropbox() hands back,
        // so the server knows that user by it.
        server.addUser(DROPBOX_TOKEN, "dropbox.user@example.com")
        // These are set in @Before, ahead of any screen, so the managers that the test builds read
        // the server's address. STUB_URL keeps that address for the https routing below.
        System.setProperty(MSGraphRequestWrapper.BASE_URL_PROPERTY, server.url() + "/v1.0")
        System.setProperty(GoogleDriveFileManager.ROOT_URL_PROPERTY, server.url() + "/")
        System.setProperty(DropboxFileManager.HOST_PROPERTY, DROPBOX_HOST)
        System.setProperty(STUB_URL, server.url())
        // The Dropbox SDK only speaks https to DROPBOX_HOST, so its requests must be redirected at
        // the URL layer.
        routeDropboxHost()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun dropbox() = transfers(CloudProviderType.DROPBOX, "dropbox.user@example.com") { scenario ->
        // Dropbox's sign-in screen (the SDK's AuthActivity) opens the Dropbox web sign-in in the browser, which is not
        // rebuilt: the test plays the browser and sends back what Dropbox's page answers once the user allows access.
        val auth = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthActivity::class.java.name } }
        // setup() runs AuthActivity through its resume, where it starts the browser intent that
        // the await below waits for.
        val controller = Robolectric.buildActivity(AuthActivity::class.java, auth).setup()
        val browser = await { shadowOf(controller.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The reply must echo the state from the browser request, because the SDK compares it with
        // the state it sent.
        val state = browser.data!!.getQueryParameter("state")
        // The token is delivered in oauth_token_secret and must equal DROPBOX_TOKEN, which the
        // server registered at start.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(
            "db-YOUR_DROPBOX_APP_KEY://1/connect?oauth_token=oauth2:&oauth_token_secret=$DROPBOX_TOKEN&uid=42&state=$state")))
        // isFinishing shows that the SDK accepted the reply.
        assertTrue(controller.get().isFinishing)
        // STARTED and then RESUMED replays the return from the browser, so the cloud screen
        // resumes with the sign-in complete.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    @Test
    fun googleDrive() = transfers(CloudProviderType.GOOGLEDRIVE, "test.user@example.com") { scenario ->
        val screen = activityOf(scenario)
        // Google sign-in is started for a result. The request intent itself is fed back as the
        // result data.
        val signIn = await { shadowOf(screen).nextStartedActivityForResult }
        // The Google account chooser is not rebuilt: the user picks the stand-in's test account it offers.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
    }

    @Test
    fun oneDrive() = transfers(CloudProviderType.ONEDRIVE, "test.user@example.com") { }

    @Test
    fun aFreeUserIsSentToThePaywall() {
        // makeProUser is not called here, so the user is free.
        ActivityScenario.launch<TransferSelectActivity>(Intent(app, TransferSelectActivity::class.java).putExtra("is_receive", true)).onActivity {
            it.findViewById<View>(R.id.viaCloud).performClick()
            assertEquals(PaywallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun transferScreenCountsProgressPlaysTheSoundAndItsExitDialogGoesHome() {
        makeProUser()
        // The private static mpLoadDone is set back to null by reflection before the media players
        // are counted. The count must then be exactly one after the transfer.
        Class.forName("com.callevik.Utils").getDeclaredField("mpLoadDone").apply { isAccessible = true }.set(null, null)
        var sounds = 0
        ShadowMediaPlayer.setCreateListener { _, _ -> sounds++ }
        addMedia("y.jpg", "DCIM/Camera", photoB)
        // The one camera photo is the whole selection for this send.
        MediaManager.SINGLETON.addToList(app, FileOperations.queryMediaFiles(app).single())
        // Signed in to OneDrive, whose stand-in signs in at once.
        val signIn = ActivityScenario.launch<CloudBaseActivity>(cloudIntent(CloudProviderType.ONEDRIVE, false))
        signIn.onActivity { it.findViewById<View>(R.id.btn_sign_in).performClick() }
        await { activityOf(signIn).findViewById<TextView>(R.id.logged_in_username).text.takeIf { it.isNotEmpty() } }
        signIn.close()
        // This send goes to the drive's root folder. The transfer starts without a tap and must
        // end on the completed title at 100%.
        ActivityScenario.launch<CloudConnectedActivity>(CloudConnectedActivity.getIntent(app, CloudProviderType.ONEDRIVE, false, "root")).use { scenario ->
            val screen = activityOf(scenario)
            val text = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
            await { text(R.id.status_tv).takeIf { it == screen.getString(R.string.transfer_completed_title) } }
            assertEquals("100%", text(R.id.progressTextView))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_go_home).visibility)
            assertEquals(1, sounds)
            // Back shows an exit confirmation, and its positive button must start MainActivity.
            screen.onBackPressed()
            val exit = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(exit.isShowing)
            shadowOf(Looper.getMainLooper()).idle()
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The upload to the root lands in the drive folder under its own name with the same bytes.
        assertArrayEquals(photoB, File(cloud, "y.jpg").readBytes())

        // A photo gone from the drive before its download, then an upload into a folder gone from it: the screen says so.
        MediaManager.SINGLETON.clearAllList()
        ActivityScenario.launch<CloudBaseActivity>(cloudIntent(CloudProviderType.ONEDRIVE, true)).use { scenario ->
            val screen = activityOf(scenario)
            await { folderRows(screen).firstOrNull { it.findViewById<TextView>(R.id.tv_media_name)?.text?.toString() == "Trip" } }.performClick()
            // Three rows and a hidden progress bar mean Trip's listing has loaded, so the
            // select-all checkbox covers all of it.
            await { folderRows(screen).takeIf { it.size == 3 && screen.findViewById<View>(R.id.progressBar).visibility == View.GONE } }
            screen.findViewById<View>(R.id.check_box_select).performClick()
            screen.findViewById<View>(R.id.tv_done).performClick()
        }
        // a.jpg is deleted after the selection and before the transfer screen starts, so one
        // download fails once the folder "Partly" is chosen.
        File(cloud, "Trip/a.jpg").delete()
        ActivityScenario.launch<CloudConnectedActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            val screen = activityOf(scenario)
            chooseNewFolder(screen, await { shadowOf(screen).nextStartedActivityForResult }, "Partly")
            failureShown()
        }
        MediaManager.SINGLETON.clearAllList()
        MediaManager.SINGLETON.addToList(app, FileOperations.queryMediaFiles(app).single { it.name == "y.jpg" })
        // No folder has the ID "gone", so the upload into it fails and the same error dialog must
        // show.
        ActivityScenario.launch<CloudConnectedActivity>(CloudConnectedActivity.getIntent(app, CloudProviderType.ONEDRIVE, false, "gone")).use {
            failureShown()
        }
    }

    /**
     * The poll takes the newest showing alert that has the generic error text and dismisses it, so
     * a later failureShown cannot match the same dialog again.
     */
    private fun failureShown() = await {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.ls_generic_error_message)
        }.also { it?.dismiss() }
    }

    /**
     * Receive: the cloud's folder Trip (two photos, a video and a text file) into a new phone album; send: a photo picked
     * in the gallery into the cloud's folder Uploads; the session is kept on the next screen, then signed out.
     */
    private fun transfers(provider: CloudProviderType, user: String, signIn: (ActivityScenario<CloudBaseActivity>) -> Unit) {
        // Cloud transfers are for pro users only, and a free user would be sent to the paywall
        // instead, as tested above.
        makeProUser()
        ActivityScenario.launch<CloudBaseActivity>(choose(provider, true)).use { scenario ->
            val screen = activityOf(scenario)
            screen.findViewById<View>(R.id.btn_sign_in).performClick()
            signIn(scenario)
            await { screen.findViewById<TextView>(R.id.logged_in_username).text.toString().takeIf { it == user } }
            // Folders first, then only photos and videos.
            assertEquals(listOf("Trip", "Uploads"), await { names(screen).takeIf { it.size == 2 } })
            folderRows(screen).first().performClick()
            // The three rows are a.jpg, b.jpg and clip.mp4, with notes.txt left out.
            await { folderRows(screen).takeIf { it.size == 3 && screen.findViewById<View>(R.id.progressBar).visibility == View.GONE } }
            screen.findViewById<View>(R.id.check_box_select).performClick()
            // Select-all counts photos and videos apart: the two JPEGs and the clip.
            assertEquals("2 photos selected / 1 video selected", screen.findViewById<TextView>(R.id.selected_media).text.toString())
            screen.findViewById<View>(R.id.tv_done).performClick()
        }
        ActivityScenario.launch<CloudConnectedActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            val screen = activityOf(scenario)
            // Other screens may be started for a result first, so the poll waits for the folder
            // choice by its class.
            val pick = await { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == FolderSelectionActivity::class.java.name } }
            chooseNewFolder(screen, pick, "From cloud")
            // Back from the folder choice, the screen resumes: the folder is not asked again.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            await { screen.findViewById<TextView>(R.id.status_tv).text.takeIf { it == screen.getString(R.string.transfer_completed_title) } }
            // This drains every later request and checks that none is another folder choice.
            assertTrue(generateSequence { shadowOf(screen).nextStartedActivityForResult }.none { it.intent.component?.className == FolderSelectionActivity::class.java.name })
        }
        // Received files are stored under the album's relative path, with a trailing slash, below
        // the app's DCIM folder.
        val received = FileOperations.queryMediaFiles(app, "relative_path = ?", arrayOf("DCIM/CalleVik/From cloud/"))
        assertEquals(listOf("a.jpg", "b.jpg", "clip.mp4"), received.map { it.name }.sorted())
        for ((name, bytes) in listOf("a.jpg" to photoA, "b.jpg" to photoB, "clip.mp4" to video)) {
            // Every received file must match its cloud source byte for byte, read back through its
            // media store URI.
            assertArrayEquals(bytes, app.contentResolver.openInputStream(received.single { it.name == name }.uri!!)!!.readBytes())
        }

        MediaManager.SINGLETON.clearAllList()
        val beach = jpeg(Color.BLUE)
        addMedia("beach.jpg", "DCIM/Camera", beach)
        // In send mode the choice opens the gallery of phone albums. addMedia put beach.jpg in
        // DCIM/Camera, so an album named Camera appears.
        val albums = ActivityScenario.launch<GalleryActivity>(choose(provider, false))
        val album = await { names(activityOf(albums)).indexOf("Camera").takeIf { it >= 0 } }
        folderRows(activityOf(albums))[album].performClick()
        ActivityScenario.launch<GalleryActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            val gallery = activityOf(scenario)
            val section = await { folderRows(gallery).firstOrNull() }
            // The first row is a section whose inner list holds the photo, and tapping the photo
            // selects it.
            section.findViewById<RecyclerView>(R.id.rv_items).getChildAt(0).performClick()
            gallery.findViewById<View>(R.id.tv_done).performClick()
        }
        // The album list is closed after the gallery's Done, so the next started intent is the
        // cloud screen.
        albums.close()
        ActivityScenario.launch<CloudBaseActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            val screen = activityOf(scenario)
            // Still signed in: the listing shows without signing in again.
            assertEquals(listOf("Trip", "Uploads"), await { names(screen).takeIf { it.size == 2 } })
            assertEquals(user, screen.findViewById<TextView>(R.id.logged_in_username).text.toString())
            // Opening Trip and going back checks that the root listing comes back unchanged.
            folderRows(screen)[0].performClick()
            await { folderRows(screen).takeIf { it.size == 3 } }
            screen.findViewById<View>(R.id.gallery_back).performClick()
            await { names(screen).takeIf { it == listOf("Trip", "Uploads") } }
            folderRows(screen)[1].performClick()
            // Uploads starts empty, so the empty-folder text shows. Done then uploads the picked
            // photo into it.
            await { screen.findViewById<View>(R.id.noItemsText).takeIf { it.visibility == View.VISIBLE } }
            screen.findViewById<View>(R.id.tv_done).performClick()
            ActivityScenario.launch<CloudConnectedActivity>(shadowOf(app).nextStartedActivity).use { connected ->
                await { File(cloud, "Uploads/beach.jpg").takeIf { it.exists() && it.readBytes().contentEquals(beach) } }
                await { activityOf(connected).findViewById<View>(R.id.tv_go_home).takeIf { it.visibility == View.VISIBLE } }
            }
            // Signing out must bring back the sign-in button on this same screen.
            screen.findViewById<View>(R.id.logout).performClick()
            await { screen.findViewById<View>(R.id.btn_sign_in).takeIf { it.visibility == View.VISIBLE } }
        }
        // Signed out: a new screen asks to sign in again.
        ActivityScenario.launch<CloudBaseActivity>(cloudIntent(provider, true)).use { scenario ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(View.VISIBLE, activityOf(scenario).findViewById<View>(R.id.btn_sign_in).visibility)
            assertEquals(View.GONE, activityOf(scenario).findViewById<View>(R.id.logout).visibility)
        }
    }

    /** The transfer choice: "via cloud", then the provider's button; receiving opens the cloud screen, sending the gallery. */
    private fun choose(provider: CloudProviderType, receive: Boolean): Intent {
        ActivityScenario.launch<TransferSelectActivity>(Intent(app, TransferSelectActivity::class.java).putExtra("is_receive", receive)).onActivity {
            it.findViewById<View>(R.id.viaCloud).performClick()
            // The when expression covers every provider used here, and each maps to its button on
            // the cloud choice.
            it.findViewById<View>(when (provider) {
                CloudProviderType.DROPBOX -> R.id.layout_drop_box
                CloudProviderType.GOOGLEDRIVE -> R.id.layout_google_drive
                CloudProviderType.ONEDRIVE -> R.id.layout_one_drive
            }).performClick()
        }
        // The intent started by the provider's button is returned after its target is checked, and
        // the caller launches it.
        return shadowOf(app).nextStartedActivity.also {
            assertEquals(if (receive) CloudBaseActivity::class.java.name else GalleryActivity::class.java.name, it.component!!.className)
        }
    }

    /**
     * This opens the cloud screen directly with its extras and skips the transfer choice.
     */
    private fun cloudIntent(provider: CloudProviderType, receive: Boolean) =
        Intent(app, CloudBaseActivity::class.java).putExtra("cloud_provider", provider).putExtra("is_receive", receive)

    /**
     * Rows without a name view are skipped, so the list holds only named folders and files.
     */
    private fun names(screen: Activity) = folderRows(screen).mapNotNull { it.findViewById<TextView>(R.id.tv_media_name)?.text?.toString() }


    companion object {
        private const val DROPBOX_TOKEN = "dropbox-user-token"
        /** The Dropbox host the app is pointed at; the SDK always speaks https to it. */
        private const val DROPBOX_HOST = "dropbox.test"
        private const val STUB_URL = "cloudstub.url"

        /**
         * This machine's network for the test: https to the Dropbox host goes to the stand-in server, which speaks plain
         * http (no certificate here could pass the SDK's pinned roots); every other URL goes its usual way.
         */
        private fun routeDropboxHost() {
            // URL.setURLStreamHandlerFactory may be set only once in a JVM, and a second call
            // throws an Error. This property guards later test classes in the same process.
            if (System.getProperty("cloudstub.routed") != null) return
            // This URL is made before the factory exists, so it keeps the JDK's default https
            // handler. URL(https, spec) reuses that handler for other https addresses instead of
            // calling the factory again.
            val https = URL("https://localhost/")
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host == System.getProperty(DropboxFileManager.HOST_PROPERTY)) URL(System.getProperty(STUB_URL) + u.file).openConnection()
                        else URL(https, u.toString()).openConnection()

                    // The proxy is ignored, and the call goes the same way as the call without
                    // one.
                    override fun openConnection(u: URL, proxy: Proxy): URLConnection = openConnection(u)
                }
            }
            System.setProperty("cloudstub.routed", "yes")
        }
    }
}
