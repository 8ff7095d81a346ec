/*
 * Runs the transfer screens against the app's own HTTP server, which stands in as the peer. start
 * fakes a connected Wi-Fi whose address is a real non-loopback IPv4 address of this machine. It
 * then starts the services and registers an extra JmDNS service under the other device's name on
 * the controller's port. Each test drives one phone's screens through ActivityScenario and
 * Robolectric shadows, answering both sides' dialogs because they show in one process, and
 * compares what lands in the media store byte for byte. stop closes the JmDNS instance, the home
 * scenario and then the services on the same port.
 */
package com.callevik

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.activities.MainActivity
import com.callevik.activities.autorize.DeviceAuthActivity
import com.callevik.activities.connected.ApiConnectedActivity
import com.callevik.activities.receive.FolderSelectionActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.activity.DeviceReceiveActivity
import com.callevik.activity.ReceiveTransferringActivity
import com.callevik.gallery.GalleryActivity
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Two phones on one network. The other phone is the app's own server on this machine, announced by a JmDNS of its own
 * on this machine's address, which the test gives the phone as its Wi-Fi address.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class PhoneToPhoneTest {

    private val app = AppHost.app
    /**
     * Takes the first IPv4 address of an interface that is up, not loopback and able to multicast,
     * so JmDNS can announce on it; first throws if there is none.
     */
    private val address = NetworkInterface.getNetworkInterfaces().toList()
        .filter { it.isUp && !it.isLoopback && it.supportsMulticast() }
        .flatMap { it.inetAddresses.toList() }.first { it is Inet4Address }
    /**
     * A getter, so the port setting is read at each use instead of once when the test is built.
     */
    private val port get() = CalleVikApp.getSharedController().httpPort.toInt()
    private lateinit var otherPhone: JmDNS
    private lateinit var home: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // The shadowed Wi-Fi info carries the real address, so the address the app reads from
        // Wi-Fi is one the peer's server can be reached at.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(address) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        // Marks Wi-Fi as the active, connected network; the older-screens test overrides this with
        // null.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The name this phone's waiting screen is expected to show as its title.
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Ann's phone")
        AppHost.install()
        laterRun()
        // Empties the shared selection so counts such as selectedSize start from zero in each
        // test.
        MediaManager.SINGLETON.clearAllList()
        home = ActivityScenario.launch(MainActivity::class.java)
        AppHost.runStartedServices()
        // Waits on the port before the service below is announced, so discovery does not lead to a
        // port that is not yet served.
        AppHost.waitForPort(port)
        otherPhone = JmDNS.create(address, "other-phone")
        // Announces an HTTP service with an empty text record on the same port as this phone's
        // server, so the device found leads back to it.
        otherPhone.registerService(ServiceInfo.create("_http._tcp.local.", "Bob's phone", port, ""))
    }

    @After
    fun stop() {
        otherPhone.close()
        home.close()
        AppHost.stopServices(port)
    }

    @Test
    fun sendingPhoneWaitsWithItsSelectionAndTheOtherFindsItAndPullsItIntoAChosenAlbum() {
        // Three files in DCIM/Holiday; each pair keeps the name and the bytes to compare with what
        // arrives.
        val sent = listOf(addMedia("sun.jpg", jpeg(Color.YELLOW, 16)), addMedia("sea.jpg", jpeg(Color.BLUE, 16)), addMedia("waves.mp4", VIDEO))

        // C4: the sending phone picks its media in the gallery and waits on the device screen.
        val choice = ActivityScenario.launch<TransferSelectActivity>(Intent(app, TransferSelectActivity::class.java).putExtra("is_receive", false))
        // The device route starts the gallery, which is picked up below as the next started
        // activity.
        choice.onActivity { it.findViewById<View>(R.id.viaDevice).performClick() }
        // Each nextStartedActivity read consumes one intent, so the album list, the album and the
        // waiting screen are taken in the order they were launched.
        ActivityScenario.launch<GalleryActivity>(shadowOf(app).nextStartedActivity).use { albums ->
            await { rows(albums) }.single { texts(it).contains("Holiday") }.performClick()
        }
        ActivityScenario.launch<GalleryActivity>(shadowOf(app).nextStartedActivity).use { album ->
            await { rows(album) }.forEach { it.findViewById<View>(R.id.check_box_select).performClick() }
            idle()
            activityOf(album).findViewById<View>(R.id.tv_done).performClick()
        }
        val waiting = ActivityScenario.launch<DeviceAuthActivity>(shadowOf(app).nextStartedActivity)
        val waitingScreen = activityOf(waiting)
        assertEquals("Ann's phone", waitingScreen.findViewById<TextView>(R.id.title).text.toString())
        // The connect text holds the URL built from the faked Wi-Fi address and the port setting.
        assertTrue(waitingScreen.findViewById<TextView>(R.id.tvConnect).text.contains("http://${address.hostAddress}:$port"))
        // Every row's check box was clicked, so all three files are selected.
        assertEquals(3, MediaManager.SINGLETON.selectedSize)

        // C1 + C2: the receiving phone finds the other one and pulls its selection.
        ActivityScenario.launch<DeviceAuthActivity>(Intent(app, DeviceAuthActivity::class.java).putExtra("is_receive", true)).use { scenario ->
            val screen = activityOf(scenario)
            // Discovery can be slow, hence the 60 given to await; the block yields null until the
            // announced name is among the found devices.
            assertTrue(await(60) { NetworkDiscoveryManager.getListDevices().takeIf { found -> found.any { it.name == "Bob's phone" } } }.isNotEmpty())
            val list = screen.findViewById<ListView>(R.id.listView)
            await { list.takeIf { it.count > 0 } }
            assertEquals(screen.getString(R.string.transfer_devices_found_title), screen.findViewById<TextView>(R.id.title).text.toString())
            // Clicking the first row connects to the peer, which is this process's own server.
            list.performItemClick(list.getChildAt(0), 0, 0)
            AppHost.runStartedServices()
            // The other phone asks its user about this unknown phone: once.
            press(dialog(::asksAccess), DialogInterface.BUTTON_NEGATIVE)
            // This phone is told to try again once allowed.
            press(dialog(::asksToTryAgain), DialogInterface.BUTTON_POSITIVE)
            // Runs the services started by the retry before the folder request is looked for.
            AppHost.runStartedServices()
            // This phone has no album chosen for what it receives: it asks for one.
            val pick = await { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == FolderSelectionActivity::class.java.name } }
            // The new folder's name sets the relative path queried just below.
            chooseNewFolder(screen, pick, "From Bob")
            AppHost.runStartedServices()
            // The block returns null until exactly three files sit in the new album, so a partial
            // transfer is never checked.
            val received = await {
                FileOperations.queryMediaFiles(app, "relative_path = ?", arrayOf("DCIM/CalleVik/From Bob/")).takeIf { it.size == 3 }
            }
            assertEquals(listOf("sea.jpg", "sun.jpg", "waves.mp4"), received.map { it.name }.sorted())
            // Each keeps the date the other phone gave it (its file's date, to the second).
            val dates = FileOperations.queryMediaFiles(app, "relative_path = ?", arrayOf("DCIM/Holiday")).associate { it.name to it.dateModified }
            // Looks up each received file's source pair by name; single fails on a missing or
            // repeated name.
            for (file in received) {
                val original = sent.single { it.first == file.name }.second
                assertArrayEquals(original, app.contentResolver.openInputStream(file.uri!!)!!.readBytes())
                // The receiver's dateTaken must equal the sender's dateModified for the same name.
                assertEquals(dates[file.name], file.dateTaken)
            }
            // generateSequence drains every remaining started intent, so last is the final screen
            // this flow opened.
            assertEquals(ApiConnectedActivity::class.java.name, generateSequence { shadowOf(app).nextStartedActivity }.last().component!!.className)
        }
        // This scenario was not opened with use, so it is closed by hand.
        waiting.close()
    }

    @Test
    fun thePhoneIsRefusedWhenTheOtherSaysNo() {
        // One file, put into the shared selection directly instead of through the gallery.
        addMedia("sun.jpg", jpeg(Color.YELLOW, 16))
        MediaManager.SINGLETON.addToList(app, FileOperations.queryMediaFiles(app).single())
        ActivityScenario.launch<DeviceAuthActivity>(Intent(app, DeviceAuthActivity::class.java).putExtra("is_receive", true)).use { scenario ->
            val screen = activityOf(scenario)
            // await hands back the list itself once it has a row.
            val list = await(60) { screen.findViewById<ListView>(R.id.listView).takeIf { it.count > 0 } }
            list.performItemClick(list.getChildAt(0), 0, 0)
            AppHost.runStartedServices()
            // Here the other phone answers with the neutral button, where the first test used the
            // negative one.
            press(dialog(::asksAccess), DialogInterface.BUTTON_NEUTRAL)
            // Trying again is refused again: the other phone said no.
            press(dialog(::asksToTryAgain), DialogInterface.BUTTON_POSITIVE)
            AppHost.runStartedServices()
            // Declining the second retry prompt leaves the screen on its connect message, checked
            // below.
            press(dialog(::asksToTryAgain), DialogInterface.BUTTON_NEGATIVE)
            idle()
            assertEquals(screen.getString(R.string.start_activity_hotspot_warning_message), screen.findViewById<TextView>(R.id.tvConnect).text.toString())
        }
    }

    @Test
    fun olderScreensFindTheOtherPhoneAndPullItsSelectionIntoAChosenAlbum() {
        val sent = listOf(addMedia("sun.jpg", jpeg(Color.YELLOW, 16)), addMedia("sea.jpg", jpeg(Color.BLUE, 16)))
        // Every file in the store goes into the selection.
        FileOperations.queryMediaFiles(app).forEach { MediaManager.SINGLETON.addToList(app, it) }
        // The other phone lets any phone connect (Settings, authorise connections off).
        CalleVikApp.getSharedController().setBoolean("Ctrl_Auth_Connect", false)
        // Only this test grants the storage write permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both phones share this machine's address and port here, and the older screen drops the phone at its own Wi-Fi
        // address: this one goes on mobile data for it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The older screen reads the phones found so far when it opens.
        await(60) { NetworkDiscoveryManager.getListDevices().takeIf { found -> found.any { it.name == "Bob's phone" } } }
        ActivityScenario.launch(DeviceReceiveActivity::class.java).use { scenario ->
            val screen = activityOf(scenario)
            val web = screen.findViewById<WebView>(R.id.webview)
            val peer = "${address.hostAddress}:$port"
            // The page is loaded as data with a base URL. The block waits until the page holds the
            // peer's selectDevice call, and the HTML-escaped device name must also be in it.
            assertTrue(await(60) { shadowOf(web).lastLoadDataWithBaseURL?.data?.takeIf { it.contains("selectDevice('$peer')") } }.contains(TextUtils.htmlEncode("Ann's phone")))
            // The page's "GET Photos" link.
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "file:///android_asset/getphotos#$peer")
            // The link starts the transfer screen for a result; its intent is relaunched below
            // through launchActivityForResult.
            val transfer = shadowOf(screen).nextStartedActivityForResult
            ActivityScenario.launchActivityForResult<ReceiveTransferringActivity>(transfer.intent).use { transferring ->
                val transferScreen = activityOf(transferring)
                AppHost.runStartedServices()
                // The album chooser is the showing AlertDialog that has a list view.
                val albums = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.listView != null } }
                val list = albums.listView
                // Clicks the row whose adapter item is the string CalleVik; single fails if none
                // or several match.
                list.performItemClick(list, (0 until list.adapter.count).single { list.adapter.getItem(it) == "CalleVik" }, 0)
                idle()
                AppHost.runStartedServices()
                // Waits, with 30 given to await, until exactly two files are in that bucket.
                val received = await(30) {
                    FileOperations.queryMediaFiles(app, "bucket_display_name = ?", arrayOf("CalleVik")).takeIf { it.size == 2 }
                }
                assertEquals(listOf("sea.jpg", "sun.jpg"), received.map { it.name }.sorted())
                received.forEach { assertArrayEquals(sent.single { s -> s.first == it.name }.second, app.contentResolver.openInputStream(it.uri!!)!!.readBytes()) }
                // The end of the transfer closes the screen, which showed each file and its progress.
                await { transferScreen.takeIf { it.isFinishing } }
                // The last progress texts stay on the finished screen: two of two files and a full
                // percentage.
                assertEquals("Receiving 2 of 2", transferScreen.findViewById<TextView>(R.id.textinfo).text.toString())
                assertEquals("100%", transferScreen.findViewById<TextView>(R.id.textPercent).text.toString())
            }
        }
    }

    /** The dialog showing now that matches, once it shows: the two phones' dialogs come up together here. */
    private fun dialog(match: (AlertDialog) -> Boolean): AlertDialog =
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && match(it) } }

    /** A button's click reaches its listener through the main looper. */
    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        idle()
    }

    /** The other phone's "always / once / no" about an unknown phone. */
    private fun asksAccess(dialog: AlertDialog) = dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility == View.VISIBLE

    /**
     * Matches on the message text, so a dialog with any other message, or with none, is not taken.
     */
    private fun asksToTryAgain(dialog: AlertDialog) =
        dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.authorization_required_msg)

    /**
     * Depth-first text walk, used to find the album row by name.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Stores the file in DCIM/Holiday through the package-level helper and returns the name with
     * its bytes for later comparison.
     */
    private fun addMedia(name: String, bytes: ByteArray): Pair<String, ByteArray> {
        com.callevik.addMedia(name, "DCIM/Holiday", bytes)
        return name to bytes
    }


    /**
     * Returns null while the folder list shows no rows, so await keeps waiting. Only the
     * RecyclerView's attached children are counted, not its adapter's item count.
     */
    private fun rows(scenario: ActivityScenario<out Activity>): List<View>? {
        idle()
        val list = activityOf(scenario).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvFolders)
        return (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
    }

    /**
     * Runs the tasks queued on the main looper, so posted work happens before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        // The bytes for waves.mp4; only their byte-for-byte equality is checked after the
        // transfer.
        val VIDEO = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(64) { it.toByte() }
    }
}
