/*
 * Drives the app's media picking under Robolectric. Media go into the media store through
 * addMedia, photos are JPEGs built by photo, and screens are worked by clicks on their views.
 * Results are read from view texts, from the intents an activity starts, and from
 * MediaManager.SINGLETON, which holds the selection across screens and is cleared before each
 * test. Each screen is launched from the intent the previous screen started, so a test follows the
 * user's path from choosing how to send, through picking an album and selecting items, to the
 * device screen, the picker's result or the paywall.
 */
package com.callevik.gallery

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.activityOf
import com.callevik.addMedia
import com.callevik.await
import com.callevik.folderRows
import com.callevik.laterRun
import com.callevik.makeProUser
import com.callevik.MediaManager
import com.callevik.PermissionsManager
import com.callevik.R
import com.callevik.Utils
import com.callevik.activities.MainActivity
import com.callevik.activities.autorize.DeviceAuthActivity
import com.callevik.activities.paywall.PaywallActivity
import com.callevik.activities.sendreceive.TransferSelectActivity
import com.callevik.activity.OpenGalleryInstructionsActivity
import com.callevik.billing.PTABilling
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.io.File
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Picking photos and videos: the gallery, the older picker, sharing into the app, and the free limit. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class GalleryTest {

    private val app = AppHost.app

    @Before
    fun start() {
        AppHost.install()
        laterRun()
        // The selection lives in a singleton, so items picked in earlier tests would otherwise
        // still count.
        MediaManager.SINGLETON.clearAllList()
    }

    @Test
    fun galleryShowsAlbumsAndDateSectionsCountsTheSelectionLimitsAFreeUserAndHandsItOnToTheDeviceScreen() {
        // Five photos go into one album with EXIF dates: two on 3 May and three on 4 May, which
        // become two date sections.
        listOf("2024:05:03 10:00:00", "2024:05:03 11:00:00", "2024:05:04 09:00:00", "2024:05:04 12:00:00", "2024:05:04 18:00:00")
            .forEachIndexed { i, date -> addMedia("trip$i.jpg", "DCIM/CalleVik/Trip", photo(date)) }
        // A video goes into the same album, so the album opens to three sections.
        addMedia("clip.mp4", "DCIM/CalleVik/Trip", byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray())
        // An album made by a transfer: its folder stands on disk under DCIM/CalleVik, which the gallery also lists.
        File(Utils.getDefaultFolder(), "Trip").mkdirs()
        addMedia("cat.jpg", "Pictures/Home", photo(null))

        // is_receive false starts the sending path, and the device choice passes DeviceType.DEVICE
        // on to the album list.
        val choice = ActivityScenario.launch<TransferSelectActivity>(Intent(app, TransferSelectActivity::class.java).putExtra("is_receive", false))
        choice.onActivity { it.findViewById<View>(R.id.viaDevice).performClick() }
        val albums = shadowOf(app).nextStartedActivity
        assertEquals(TransferSelectActivity.DeviceType.DEVICE, albums.getSerializableExtra("device_type"))
        ActivityScenario.launch<GalleryActivity>(albums).use { scenario ->
            val rows = await(5) { folderRows(activityOf(scenario)).takeIf { it.isNotEmpty() } }
            // Each album once (earlier tests' albums under DCIM/CalleVik may stand beside them).
            val names = rows.map { texts(it).first() }
            // Trip exists both as a media-store album and as a folder on disk, so the distinct
            // check makes sure it is listed only once.
            assertTrue(names.toString(), names.containsAll(listOf("CalleVik", "Home", "Trip")) && names.distinct() == names)
            // Opening an album starts another GalleryActivity, which is launched next from that
            // intent.
            rows.first { texts(it).contains("Trip") }.performClick()
        }
        ActivityScenario.launch<GalleryActivity>(shadowOf(app).nextStartedActivity).use { scenario ->
            val activity = activityOf(scenario)
            // This waits for the three sections and keys each one by its header text.
            val sections = await(5) { folderRows(activityOf(scenario)).takeIf { it.size == 3 } }.associateBy { it.findViewById<TextView>(R.id.tv_section).text.toString() }
            // The video has no date taken: it is dated by its file, today.
            val video = sections.keys.single { it !in setOf("03 May 2024", "04 May 2024") }
            // A date section's header begins with the two-digit day, so the video's header starts
            // with today's day, for example 07 on the 7th.
            assertTrue(video, video.startsWith(String.format("%02d ", java.time.LocalDate.now().dayOfMonth)))
            val count = { activity.findViewById<TextView>(R.id.selected_media).text.toString() }
            val selectAll = { section: String -> sections.getValue(section).findViewById<View>(R.id.check_box_select).performClick(); idle() }
            // Only the item views that the RecyclerView has laid out are returned.
            val items = { section: String -> (sections.getValue(section).findViewById<RecyclerView>(R.id.rv_items)).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }

            items("03 May 2024").first().performClick()
            idle()
            assertEquals("1 photo selected", count())
            // Selecting all of 3 May adds only its second photo, because the first is already
            // picked. Selecting 4 May adds three more, giving 2 + 3 = 5.
            selectAll("03 May 2024")
            selectAll("04 May 2024")
            assertEquals("5 photos selected", count())
            // A free user's sixth item: the upgrade dialog, which opens the paywall.
            items(video).single().performClick()
            val upgrade = await(5) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(PaywallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals("5 photos selected", count())

            // As a PRO user, the same click selects the video, which is counted separately from
            // the photos.
            makeProUser()
            items(video).single().performClick()
            idle()
            assertEquals("5 photos selected / 1 video selected", count())
            // Done starts DeviceAuthActivity, carrying is_receive false, with all six items in the
            // selection.
            activity.findViewById<View>(R.id.tv_done).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(DeviceAuthActivity::class.java.name, next.component!!.className)
            assertEquals(false, next.getBooleanExtra("is_receive", true))
            assertEquals(6, MediaManager.SINGLETON.selectedSize)
        }
    }

    @Test
    fun olderPickerReturnsTheAlbumPhotosPickedThroughTheGalleryInstructions() {
        // Two photos go into the Trip album, and their URIs are checked at the end; the photo in
        // DCIM/Other must not be picked.
        val picked = listOf(addMedia("a.jpg", "DCIM/Trip", photo(null)), addMedia("b.jpg", "DCIM/Trip", photo(null)))
        addMedia("c.jpg", "DCIM/Other", photo(null))
        ActivityScenario.launchActivityForResult(OpenGalleryInstructionsActivity::class.java).use { instructions ->
            instructions.onActivity { it.findViewById<View>(R.id.btn_continue).performClick() }
            // Continue starts FolderGridActivity for a result, and the picker is launched next
            // from that request.
            val request = shadowOf(activityOf(instructions)).nextStartedActivityForResult
            assertEquals(FolderGridActivity::class.java.name, request.intent.component!!.className)
            ActivityScenario.launchActivityForResult<FolderGridActivity>(request.intent).use { picker ->
                await(5) { folderRows(activityOf(picker)).firstOrNull { texts(it).contains("Trip") } }.performClick()
                // Album rows carry the album's name while photo cells carry no text, which is how
                // this wait recognises the grid of Trip's two photos.
                await(5) { folderRows(activityOf(picker)).takeIf { it.size == 2 && texts(it[0]).isEmpty() } }.forEach { it.performClick() }
                idle()
                val activity = activityOf(picker)
                assertEquals("2 photos and 0 videos", activity.findViewById<TextView>(R.id.infoHeader).text.toString())
                activity.findViewById<View>(R.id.buttonDone).performClick()
                // Done finishes the picker with RESULT_OK.
                assertEquals(Activity.RESULT_OK, picker.result.resultCode)
            }
            // The two screens run in separate scenarios, so the picker's result is handed to the
            // instructions screen by hand. The instructions screen then also finishes with
            // RESULT_OK.
            shadowOf(activityOf(instructions)).receiveResult(request.intent, Activity.RESULT_OK, null)
            assertEquals(Activity.RESULT_OK, instructions.result.resultCode)
        }
        // In the picker's order (newest first; photos added within the same second in either order).
        assertEquals(picked.map { it.lastPathSegment }.toSet(), MediaManager.SINGLETON.photoList.map { it.id }.toSet())
    }

    @Test
    fun sharedMediaAreSelectedAndGoOnToTheSendChoiceAndPastTheFreeLimitToThePaywall() {
        val photos = (1..6).map { addMedia("s$it.jpg", "DCIM/Camera", photo(null)) }
        // This builds a multi-item share to MainActivity, the way another app sends one.
        val share = { uris: List<Uri> ->
            Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }
        // Two shared photos stay within the free limit: only the send choice opens, set for
        // sending, and both photos are selected.
        ActivityScenario.launch<MainActivity>(share(photos.take(2))).use {
            idle()
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertEquals(listOf(TransferSelectActivity::class.java.name), started.map { it.component!!.className })
            assertEquals(false, started.single().getBooleanExtra("is_receive", true))
            // In the media store's order (newest first; photos added within the same second in either order).
            assertEquals(photos.take(2).map { it.lastPathSegment }.toSet(), MediaManager.SINGLETON.photoList.map { it.id }.toSet())
        }
        // Six photos go past the free limit: only the paywall opens and nothing is selected.
        ActivityScenario.launch<MainActivity>(share(photos)).use {
            idle()
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertEquals(listOf(PaywallActivity::class.java.name), started.map { it.component!!.className })
            assertEquals(0, MediaManager.SINGLETON.selectedSize)
        }
        // A share whose stream is no Uri still opens the app's screen.
        val broken = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, "s1.jpg")
        ActivityScenario.launch<MainActivity>(broken).use { scenario ->
            idle()
            // Content view children show that the activity built its layout even though the stream
            // was a string.
            scenario.onActivity { assertTrue(it.findViewById<ViewGroup>(android.R.id.content).childCount > 0) }
        }
    }

    /** A JPEG as a camera saves it, with the date it was taken in its EXIF data when given. */
    private fun photo(taken: String?): ByteArray {
        // ExifInterface rewrites a file, so the photo is made in a temp file whose bytes are
        // returned after the file is deleted.
        val file = File.createTempFile("photo", ".jpg")
        // An 8x8 blue bitmap is compressed as a JPEG at quality 90.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The date uses EXIF's yyyy:MM:dd HH:mm:ss form, matching the dates the tests pass in.
        if (taken != null) ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken); saveAttributes() }
        return file.readBytes().also { file.delete() }
    }

    /**
     * Collects the non-empty texts of all TextViews below the view, in child order. The first text
     * is an album row's name, and an empty list marks a photo cell.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs every task due on the main looper, so work posted by a click is done before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

}
