package com.callevik

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.callevik.activities.receive.FolderSelectionActivity
import com.callevik.billing.PTABilling
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Date
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubs.photobolt.PhotoBoltServer

/** Steps the tests share: the user's and the store's part, and waiting for the app. */

fun <A : Activity> activityOf(scenario: ActivityScenario<A>): A {
    var activity: A? = null
    scenario.onActivity { activity = it }
    return activity!!
}

/** Runs the main looper until what() gives a value; server and service threads answer in their own time. */
fun <T> await(seconds: Int = 15, what: () -> T?): T {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("timed out")
}

/** A later run of the app (no onboarding, what's new seen), with the media permissions given. */
fun laterRun() {
    PreferenceManager.getDefaultSharedPreferences(AppHost.app).edit().putInt("RunCount", 1).commit()
    Utils.setShownWhatsNewScreen()
    shadowOf(AppHost.app).grantPermissions(*PermissionsManager.getStoragePermissions(), Manifest.permission.ACCESS_MEDIA_LOCATION)
}

/** The store is not rebuilt: the test's own call stands for a purchase the billing library reported. */
fun makeProUser() {
    val pro = EntitlementInfo(
        PTABilling.PRO_ENTITLEMENT_NAME, true, false, PeriodType.NORMAL, Date(), Date(), null, Store.PLAY_STORE,
        "pro", null, false, null, null, OwnershipType.PURCHASED, JSONObject()
    )
    PTABilling.updateCustomerInfo(
        CustomerInfo(EntitlementInfos(mapOf(pro.identifier to pro)), emptyMap(), emptyMap(), Date(), 3, Date(), "test", null, null, JSONObject("{\"subscriber\":{}}"))
    )
}

/** A file written into the media store as a camera or another app does: a pending row, its bytes, then published. */
fun addMedia(name: String, folder: String, bytes: ByteArray): Uri {
    val video = name.endsWith(".mp4")
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val resolver = AppHost.app.contentResolver
    val uri = resolver.insert(if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    resolver.openOutputStream(uri)!!.use { it.write(bytes) }
    resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
    return uri
}

/** The user answers the folder request of the screen that asked: a new folder of this name, then Done. */
fun chooseNewFolder(screen: Activity, pick: ShadowActivity.IntentForResult, name: String) {
    val chosen = ActivityScenario.launchActivityForResult<FolderSelectionActivity>(pick.intent).also { picker ->
        picker.onActivity {
            it.findViewById<View>(R.id.new_folder).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.dialogEditText).setText(name)
            dialog.findViewById<View>(R.id.dialogPositiveButton).performClick()
            it.findViewById<View>(R.id.tv_done).performClick()
        }
    }.result
    shadowOf(screen).receiveResult(pick.intent, chosen.resultCode, chosen.resultData)
}

/** The rows the screen's folder list (rvFolders) shows; a list is laid out on the next frame. */
fun folderRows(screen: Activity): List<View> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    val list = screen.findViewById<RecyclerView>(R.id.rvFolders)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** A small JPEG of one colour, as a camera would save it. */
fun jpeg(color: Int, width: Int = 8, height: Int = width): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
}.toByteArray()

/** The PhotoBolt stand-in server, started before the app: the setting points the PhotoBolt calls at it. */
fun photoBoltServer(tokenSeconds: Long = 3600): PhotoBoltServer = PhotoBoltServer("CLIENT_ID", "CLIENT_SECRET", 5, tokenSeconds).also {
    System.setProperty(CalleVikApp.PHOTOBOLT_API_URL_PROPERTY, it.url())
}
