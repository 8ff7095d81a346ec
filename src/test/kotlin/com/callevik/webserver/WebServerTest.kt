package com.callevik.webserver

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Parcel
import android.content.Intent
import android.widget.EditText
import com.callevik.activities.receive.FileReceiverActivity
import com.callevik.activities.receive.FolderSelectionActivity
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.callevik.AppHost
import com.callevik.addMedia
import com.callevik.await
import com.callevik.jpeg
import com.callevik.chooseNewFolder
import com.callevik.CalleVikApp
import com.callevik.DeviceAuthManager
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.R
import com.callevik.SocketServerService
import com.callevik.activities.MainActivity
import com.callevik.activities.computer.ComputerBaseActivity
import com.callevik.activities.connected.ApiConnectedActivity
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activity.AppleWindowsSendReceiveActivity
import com.callevik.activity.SelectDeviceTypeActivity
import com.callevik.gallery.MediaFile
import com.callevik.model.NavigationBase
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** The phone's web server as a desktop browser meets it, from the app's start, on photos and a video made here. */
@RunWith(AndroidJUnit4::class)
class WebServerTest {
    /**
     * Empty compose rule: it drives whatever Compose screen a test opens itself, here the settings
     * drawer of a relaunched MainActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = AppHost.app
    private lateinit var home: ActivityScenario<MainActivity>
    /**
     * A getter, so each use reads the controller's current port.
     */
    private val port get() = CalleVikApp.getSharedController().httpPort.toInt()

    @Before
    fun start() {
        AppHost.install()
        // Stays open for the whole test. The consent and device dialogs are shown over it, and
        // stop closes it.
        home = ActivityScenario.launch(MainActivity::class.java)
        AppHost.runStartedServices()
        // Requests sent before the port is bound would fail, so setup waits here.
        AppHost.waitForPort(port)
        MediaManager.SINGLETON.clearAllList()
    }

    @After
    fun stop() {
        home.close()
        // Stops the services on this port, so the next test gets a new server.
        AppHost.stopServices(port)
    }

    @Test
    fun mainPageShowsAlbumsTheSelectionAndTheFreeUploaderAndItsResourcesLoad() {
        // One selected photo and one selected video, so the page must say "1 photo and 1 video are
        // ready".
        val photo = select(addMedia("red.jpg", jpeg(Color.RED, 40, 30)))
        val video = select(addMedia("clip.mp4", VIDEO))
        val page = String(get("/").second)
        assertTrue(page, page.contains("1 photo and 1 video are ready"))
        assertTrue(page.contains("/assetman/asset/thumbnail/${photo.id}") && page.contains("/assetman/asset/fullres/${video.id}"))
        assertTrue(page.contains(">Selected files</option>") && page.contains("/CalleVik/photos.zip"))
        assertTrue(page.contains("id=\"uploader_lite\"") && page.contains("sendXRequestDialogLite()"))
        // No angle-bracketed run of six or more capitals or underscores may be left in the page.
        assertFalse(page, Regex("<[A-Z_]{6,}>").containsMatchIn(page))
        // Every local js, css, png or ico file the page refers to must load with 200 and a
        // non-empty body.
        Regex("(?:src|href)=\"(/[^\"]*\\.(?:js|css|png|ico))\"").findAll(page).forEach {
            val (code, body) = get(it.groupValues[1])
            assertEquals(it.value, 200, code)
            assertTrue(body.isNotEmpty())
        }
    }

    @Test
    fun photoAndVideoBytesAtEachSize() {
        val jpeg = jpeg(Color.RED, 40, 30)
        val photo = addMedia("red.jpg", jpeg)
        val video = addMedia("clip.mp4", VIDEO)
        // Full-resolution paths must return the stored bytes unchanged, for the photo and for the
        // video.
        for ((file, bytes) in listOf(photo to jpeg, video to VIDEO)) {
            for (path in listOf("/assetman/asset/fullres/${file.id}", "/api/get_asset/${file.id}/fullres"))
                assertArrayEquals(path, bytes, get(path).second)
            // Thumbnail and screen sizes are not compared byte for byte; they need only decode as
            // a bitmap.
            for (path in listOf("/assetman/asset/thumbnail/${file.id}", "/assetman/asset/screen/${file.id}",
                "/api/get_asset/${file.id}/thumbnail", "/api/get_asset/${file.id}/screen")) {
                val bytes = get(path).second
                assertNotNull(path, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }
        }
    }

    @Test
    fun selectedPhotosDownloadAsOneZip() {
        val jpeg = jpeg(Color.RED, 20, 20)
        select(addMedia("a.jpg", jpeg))
        select(addMedia("b.jpg", jpeg))
        val progress = mutableListOf<Double>()
        // Subscribes to the progress events the zip download posts. It is registered only for the
        // length of that request.
        val connectedScreen = object {
            @Subscribe
            fun on(event: DownloadProgressEvent) { progress += event.progress!! }
        }
        EventBus.getDefault().register(connectedScreen)
        val zip = ZipInputStream(get("/CalleVik/photos.zip").second.inputStream())
        EventBus.getDefault().unregister(connectedScreen)
        // generateSequence stops when nextEntry returns null; readBytes reads the current entry.
        val entries = generateSequence { zip.nextEntry }.map { it.name to zip.readBytes() }.toList()
        // Sorted, so the order of entries in the zip does not matter.
        assertEquals(listOf("a.jpg", "b.jpg"), entries.map { it.first }.sorted())
        entries.forEach { assertArrayEquals(jpeg, it.second) }
        // The last progress event reports the download complete.
        assertEquals(1.0, progress.last(), 0.0)
    }

    @Test
    fun browserCreatesAnAlbumAndUploadsIntoIt() {
        // The form's encoding is undone once: a percent and a plus sign stay in the name.
        post("/create_album.action", "application/x-www-form-urlencoded", "newAlbumName=50%25+off%2Bmore".toByteArray())
        assertEquals("50% off+more", MediaManager.SINGLETON.selectedUploadAlbum.name)
        // "Trip 2024" is sent unencoded. The reply must send the browser to CreatingAlbum.html,
        // which is served as HTML.
        val created = post("/create_album.action", "application/x-www-form-urlencoded", "newAlbumName=Trip 2024".toByteArray())
        assertTrue(created, created.contains("/app_resources_x/CreatingAlbum.html"))
        val page = connect("/app_resources_x/CreatingAlbum.html")
        assertEquals(200 to "text/html", page.responseCode to page.contentType?.substringBefore(';'))
        val jpeg = jpeg(Color.RED, 8, 8)
        // A multipart body built by hand, with boundary XX and one file part named beach.jpg.
        val body = "--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"beach.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n"
            .toByteArray() + jpeg + "\r\n--XX--\r\n".toByteArray()
        post("/upload", "multipart/form-data; boundary=XX", body)
        val saved = FileOperations.queryMediaFiles(app, "_display_name = ?", arrayOf("beach.jpg")).single()
        // The upload goes into the album created last, under DCIM/CalleVik/<album>/.
        assertEquals("DCIM/CalleVik/Trip 2024/" to "Trip 2024", saved.path to saved.parentName)
        assertArrayEquals(jpeg, app.contentResolver.openInputStream(saved.uri!!)!!.readBytes())
    }

    @Test
    fun desktopAppApi() {
        // With this setting false, /api/connect below answers authorizationResult 1 without a
        // dialog.
        CalleVikApp.getSharedController().setBoolean("Ctrl_Auth_Connect", false)
        val photo = addMedia("red.jpg", jpeg(Color.RED, 10, 10))
        // The camera album holds the one photo added here, and the first entry of its contents is
        // that photo.
        val album = JSONArray(String(get("/api/albums_list").second)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .single { it.getString("name") == "Camera" }
        assertEquals(1, album.getInt("numberOfAssets"))
        val contents = JSONArray(String(get("/api/album_contents/${album.getString("persistentId")}/0/9").second))
        assertEquals(photo.id, contents.getJSONObject(0).getString("assetId"))
        select(photo)
        val info = JSONObject(String(get("/api/device_info").second))
        // After one photo is selected, device_info reports photosSelected 1 and versionType 2.
        assertEquals(listOf(1, 2), listOf(info.getInt("photosSelected"), info.getInt("versionType")))
        assertEquals("red.jpg", JSONArray(String(get("/api/assets_selected").second)).getJSONObject(0).getString("name"))
        assertEquals(1, JSONObject(String(get("/api/connect").second)).getInt("authorizationResult"))
        // A successful connect opens ApiConnectedActivity, which a server thread starts after its
        // answer.
        assertEquals(ApiConnectedActivity::class.java.name, startedActivity()?.component?.className)
        assertEquals(200, get("/api/notification/API_NOTIFICATION_DOWNLOAD_WILL_START/1").first)
        // A known notification gets 200, and an unknown one gets 500.
        assertEquals(500, get("/api/notification/NO_SUCH_NOTIFICATION").first)
        get("/api/upgrade")
        // /api/upgrade opens the paywall screen.
        assertEquals(PaywallActivity::class.java.name, startedActivity()?.component?.className)
        assertEquals("{}", String(get("/api/disconnect").second))
    }

    @Test
    fun deleteAssetsAsksTheUserAndAnswersOnceTheyChose() {
        val kept = addMedia("kept.jpg", jpeg(Color.RED, 8, 8))
        val gone = addMedia("gone.jpg", jpeg(Color.RED, 8, 8))
        // Builds a delete request for one asset from the given device id. The five-second read
        // timeout covers the time the server waits for the user's decision.
        val request = { device: String, file: MediaFile ->
            connect("/api/delete_assets").apply {
                setRequestProperty("PTADeviceID", device)
                doOutput = true
                readTimeout = 5000
                outputStream.use { it.write("[{\"assetId\":\"${file.id}\"}]".toByteArray()) }
            }
        }
        // A device the user never allowed deletes nothing, and nobody is asked.
        assertEquals(0, JSONObject(String(request("stranger", gone).inputStream.readBytes())).getInt("authorizationResult"))
        DeviceAuthManager.SINGLETON.addToMemoryOnly("studio-mac", "Studio Mac")
        home.onActivity { screen ->
            var previous: Any? = null
            for ((file, agreed) in listOf(kept to false, gone to true)) {
                // Sent from another thread: the answer comes only after the consent result, which
                // this thread delivers.
                val answer = Executors.newSingleThreadExecutor().submit<Int> { request("studio-mac", file).responseCode }
                val consent = await(5) { shadowOf(screen).lastIntentSenderRequest?.takeIf { it !== previous } }.also { previous = it }
                // The device's consent screen deletes the files the user agreed to.
                if (agreed) app.contentResolver.delete(file.uri!!, null, null)
                // Returning the consent result releases the waiting request: 200 if the user
                // agreed, 400 if not.
                shadowOf(screen).callOnActivityResult(consent.requestCode, if (agreed) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(if (agreed) 200 else 400, answer.get(5, TimeUnit.SECONDS))
            }
        }
        // Only the file whose deletion was refused is left.
        assertEquals(listOf("kept.jpg"), FileOperations.queryMediaFiles(app).map { it.name })
    }

    @Test
    fun unknownDeviceIsAskedAlwaysOnceOrNoAndAlwaysIsRememberedUntilSettingsForgetDevices() {
        // ask sends a connect with the given device id and name and returns authorizationResult.
        // choose waits for the dialog, presses a button and idles the main looper.
        val ask = { id: String -> JSONObject(String(get("/api/connect", "PTADeviceID" to id, "PTADeviceName" to "Office PC").second)).getInt("authorizationResult") }
        val choose = { button: Int -> await(5) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(button).performClick().also { shadowOf(Looper.getMainLooper()).idle() } }
        // For pc-1, the first request gets 0 and a dialog. After the neutral button, the next
        // request gets 0 and a dialog again. After the negative button, the next request gets 1,
        // and pc-1 is not stored.
        assertEquals(0, ask("pc-1"))
        choose(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(0, ask("pc-1"))
        choose(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, ask("pc-1"))
        assertEquals(0, ask("pc-2"))
        // After the positive button, pc-2 gets 1 and is stored, mapping its id to its name in
        // "connectdevices".
        choose(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, ask("pc-2"))
        assertEquals(mapOf("pc-2" to "Office PC"), app.getSharedPreferences("connectdevices", 0).all)
        // Closed so that the compose rule finds the new MainActivity.
        home.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            // Opens the drawer, goes to Settings and taps the forget-devices item.
            compose.onNodeWithContentDescription(Icons.Filled.Menu.name).performClick()
            compose.onNodeWithContentDescription(NavigationBase.DrawerScreens.Settings.route).performClick()
            compose.onNodeWithText(app.getString(R.string.settings_forget_devices_title)).performClick()
        }
        // Once devices are forgotten, pc-2 is asked again and the stored map is empty.
        assertEquals(0, ask("pc-2"))
        assertTrue(app.getSharedPreferences("connectdevices", 0).all.isEmpty())
    }

    @Test
    fun aComputerConnectingWhileAnOlderScreenShowsIsAskedThereAndAlwaysIsRemembered() {
        val mac = Intent(app, AppleWindowsSendReceiveActivity::class.java).putExtra("type", SelectDeviceTypeActivity.DeviceType.APPLE)
        ActivityScenario.launch<AppleWindowsSendReceiveActivity>(mac).use {
            val ask = { JSONObject(String(get("/api/connect", "PTADeviceID" to "mac-1", "PTADeviceName" to "Ann's Mac").second)).getInt("authorizationResult") }
            assertEquals(0, ask())
            // On this screen the question is a list dialog; row 0 grants access, and the next
            // connect gets 1.
            val dialog = await(5) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            dialog.listView.performItemClick(dialog.listView.getChildAt(0), 0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, ask())
        }
    }

    @Test
    fun filesAnotherPhonePushesAreSavedIntoTheFolderChosenForThem() {
        val jpeg = jpeg(Color.RED, 12, 12)
        val photo = addMedia("beach.jpg", jpeg)
        // Pushes one asset described as JSON. Its fullResolutionPath points back at this server.
        post("/api/push_assets", "application/json",
            """[{"name":"beach.jpg","assetId":"${photo.id}","assetType":0,"latitude":48.85,"longitude":2.35,"fullResolutionPath":"/api/get_asset/${photo.id}/fullres"}]""".toByteArray())
        // Android parcels the intent on its way to the new screen.
        val push = Parcel.obtain().run {
            // Writes the started intent and rewinds to position 0 before reading, so that the read
            // starts at the beginning of the parcel.
            writeParcelable(startedActivity(), 0)
            setDataPosition(0)
            readParcelable<Intent>(Intent::class.java.classLoader)!!
        }
        ActivityScenario.launch<FileReceiverActivity>(push).onActivity { receiver ->
            val pick = shadowOf(receiver).nextStartedActivityForResult
            // Answers the folder picker with a new folder for the pushed files.
            chooseNewFolder(receiver, pick, "From Anna")
        }
        AppHost.runStartedServices()
        // Polls until exactly one file sits in the chosen folder; singleOrNull is null before
        // then.
        val saved = await(5) { FileOperations.queryMediaFiles(app, "relative_path = ?", arrayOf("DCIM/CalleVik/From Anna/")).singleOrNull() }
        assertEquals("beach.jpg", saved.name)
        assertArrayEquals(jpeg, app.contentResolver.openInputStream(saved.uri!!)!!.readBytes())
    }

    @Test
    fun connectedScreenShowsThePeerAndProgressAndClosingTellsTheDesktopApp() = Socket("127.0.0.1", port + 1).use { desktop ->
        desktop.soTimeout = 5000
        val lines = desktop.getInputStream().bufferedReader()
        desktop.getOutputStream().write("hi\n".toByteArray())
        assertEquals("Echo: hi", lines.readLine())
        CalleVikApp.getSharedController().setBoolean("Ctrl_Auth_Connect", false)
        get("/api/connect", "PTADeviceName" to "Office PC")
        ActivityScenario.launch<ApiConnectedActivity>(startedActivity()).onActivity { screen ->
            EventBus.getDefault().post(DownloadEvent("download_started", 2))
            EventBus.getDefault().post(DownloadProgressEvent(0.5))
            // With 2 files announced and progress 0.5 on the first, the screen shows 25%.
            assertEquals("25%", screen.findViewById<TextView>(R.id.progressTextView).text.toString())
            assertTrue(screen.findViewById<TextView>(R.id.title).text.contains("Office PC"))
            EventBus.getDefault().post(DownloadEvent("download_completed"))
            // Go home closes the connection. The desktop client then reads
            // "<DEVICE_REQUESTED_CLOSE>" followed by a NUL character.
            screen.findViewById<View>(R.id.tv_go_home).performClick()
        }
        assertEquals("<DEVICE_REQUESTED_CLOSE>\u0000", lines.readLine())
    }

    @Test
    fun socketServerAnswersAClientAndAcceptsTheNextAfterItLeavesOrDrops() {
        // Three clients in turn, the first dropping its connection; each must be answered, so the
        // server takes a new client after one leaves.
        for (drops in listOf(true, false, false)) {
            Socket("127.0.0.1", port + 1).use { s ->
                s.soTimeout = 5000
                s.getOutputStream().write("hello\n".toByteArray())
                assertEquals("Echo: hello", s.getInputStream().bufferedReader().readLine())
                // Linger set to 0 makes close reset the connection instead of ending it normally.
                if (drops) s.setSoLinger(true, 0)
            }
        }
        // Started again while it runs, the service keeps its one server, which stops with it; one only bound stops too.
        AppHost.stopServices(port)
        // A second start command on the running service, then destroy. The port must be free
        // afterwards.
        val service = Robolectric.buildService(SocketServerService::class.java).create().startCommand(0, 1)
        AppHost.waitForPort(port + 1)
        service.startCommand(0, 2).destroy()
        AppHost.stopServices(port + 1)
        // Connecting must fail once the service is stopped.
        assertTrue(runCatching { Socket("127.0.0.1", port + 1).close() }.isFailure)
        // A service that is only bound, never started, must also create and destroy without error.
        Robolectric.buildService(SocketServerService::class.java).create().bind().destroy()
    }

    @Test
    fun computerScreenOffersTheDesktopAppLinkAndShowsTheBrowserAddress() {
        // Reports an active, connected Wi-Fi network, which the address page needs.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The address the computer screen then shows with the HTTP port.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.23")) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        ActivityScenario.launch(ComputerBaseActivity::class.java).onActivity {
            it.findViewById<View>(R.id.no_app).performClick()
            // The no-app link opens a plain mailto: intent.
            assertEquals("mailto:", shadowOf(app).nextStartedActivity.dataString)
            it.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
            shadowOf(Looper.getMainLooper()).idle()
            // Page 1 of the pager shows the browser address: the Wi-Fi address with the HTTP port.
            assertEquals("http://192.168.1.23:$port", it.findViewById<TextView>(R.id.my_ip_address).text.toString())
        }
    }

    /**
     * Adds the file through the shared helper, then loads it back as a MediaFile by the _id at the
     * end of its Uri. single fails unless exactly one row matches.
     */
    private fun addMedia(name: String, bytes: ByteArray): MediaFile =
        FileOperations.queryMediaFiles(app, "_id = ?", arrayOf(addMedia(name, "DCIM/Camera", bytes).lastPathSegment!!)).single()

    /**
     * Fails if MediaManager refuses the file.
     */
    private fun select(file: MediaFile) = file.also { assertTrue(MediaManager.SINGLETON.addToList(app, it)) }


    /** The next activity the app starts: a server thread starts it after its answer. */
    private fun startedActivity() = await(5) { shadowOf(app).nextStartedActivity }


    /** A connection to the phone's server that closes after its answer: each test's server is a new one. */
    private fun connect(path: String) =
        (URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection).apply { setRequestProperty("Connection", "close") }

    /**
     * Reads the body from errorStream for codes of 400 and above, and returns an empty body if
     * there is none. The main looper is idled before returning, so work the request posted to the
     * UI has run.
     */
    private fun get(path: String, vararg headers: Pair<String, String>): Pair<Int, ByteArray> {
        val c = connect(path)
        headers.forEach { c.setRequestProperty(it.first, it.second) }
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.readBytes() ?: ByteArray(0)
        shadowOf(Looper.getMainLooper()).idle()
        return c.responseCode to body
    }

    /**
     * Every POST here must get 200. The reply body is returned after the main looper has been
     * idled.
     */
    private fun post(path: String, type: String, body: ByteArray): String {
        val c = connect(path)
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        c.outputStream.use { it.write(body) }
        assertEquals(200, c.responseCode)
        return String(c.inputStream.readBytes()).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * VIDEO is the clip.mp4 content in the photo and video tests, compared byte for byte at full
     * resolution.
     */
    companion object {
        /** The start of an MP4 file: its "ftyp" box, then an empty "mdat" box. */
        val VIDEO = byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray() +
            byteArrayOf(0, 0, 0, 8) + "mdat".toByteArray()
    }
}
