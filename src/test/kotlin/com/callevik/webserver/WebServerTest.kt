package com.callevik.webserver

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.callevik.AppHost
import com.callevik.CalleVikApp
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.activities.MainActivity
import com.callevik.gallery.MediaFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** The phone's web server as a desktop browser meets it, from the app's start, on photos and a video made here. */
@RunWith(AndroidJUnit4::class)
class WebServerTest {
    private val app = AppHost.app
    private lateinit var home: ActivityScenario<MainActivity>
    private val port get() = CalleVikApp.getSharedController().httpPort.toInt()

    @Before
    fun start() {
        AppHost.install()
        home = ActivityScenario.launch(MainActivity::class.java)
        AppHost.runStartedServices()
        AppHost.waitForPort(port)
        MediaManager.SINGLETON.clearAllList()
    }

    @After
    fun stop() {
        home.close()
        AppHost.stopServices(port)
    }

    @Test
    fun mainPageShowsAlbumsTheSelectionAndTheFreeUploaderAndItsResourcesLoad() {
        val photo = select(addMedia("red.jpg", "image/jpeg", jpeg(40, 30)))
        val video = select(addMedia("clip.mp4", "video/mp4", VIDEO))
        val page = String(get("/").second)
        assertTrue(page, page.contains("1 photo and 1 video are ready"))
        assertTrue(page.contains("/assetman/asset/thumbnail/${photo.id}") && page.contains("/assetman/asset/fullres/${video.id}"))
        assertTrue(page.contains(">Selected files</option>") && page.contains("/CalleVik/photos.zip"))
        assertTrue(page.contains("id=\"uploader_lite\"") && page.contains("sendXRequestDialogLite()"))
        assertFalse(page, Regex("<[A-Z_]{6,}>").containsMatchIn(page))
        Regex("(?:src|href)=\"(/[^\"]*\\.(?:js|css|png|ico))\"").findAll(page).forEach {
            val (code, body) = get(it.groupValues[1])
            assertEquals(it.value, 200, code)
            assertTrue(body.isNotEmpty())
        }
    }

    private fun addMedia(name: String, mime: String, bytes: ByteArray): MediaFile {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val store = if (mime.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = app.contentResolver.insert(store, values)!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        return FileOperations.queryMediaFiles(app, "_id = ?", arrayOf(uri.lastPathSegment!!)).single()
    }

    private fun select(file: MediaFile) = file.also { assertTrue(MediaManager.SINGLETON.addToList(app, it)) }

    private fun jpeg(w: Int, h: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private fun get(path: String, vararg headers: Pair<String, String>): Pair<Int, ByteArray> {
        val c = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        headers.forEach { c.setRequestProperty(it.first, it.second) }
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.readBytes() ?: ByteArray(0)
        shadowOf(Looper.getMainLooper()).idle()
        return c.responseCode to body
    }

    companion object {
        /** The start of an MP4 file: its "ftyp" box, then an empty "mdat" box. */
        val VIDEO = byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray() +
            byteArrayOf(0, 0, 0, 8) + "mdat".toByteArray()
    }
}
