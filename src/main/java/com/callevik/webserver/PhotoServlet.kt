/*
 * Serves media store files over HTTP and reacts to album selection from the browser. doGet splits
 * the request path. For /assetman/asset/<size>/<id> it wraps responseImage between a START and an
 * END event. For /assetman/album_selection_changed/<id> it sets the matching folder as the upload
 * album. Each event goes through localytics, which logs it, sends it to analytics and hands it to
 * notification; notification posts a MessageEvent on the default EventBus and, for some kinds,
 * calls ServiceManager.SINGLETON startLoad or stopLoad.
 */
package com.callevik.webserver

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.ServiceManager
import com.callevik.Utils
import com.callevik.analytics.model.GoogleAnalyticsModel
import com.callevik.receiver.MessageEvent
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

class PhotoServlet( context: Context) : HttpServlet() {
    /**
     * Used for the media store queries, the content resolver and the string resources.
     */
    private val context: Context

    init {
        this.context = context
    }


    /**
     * Writes the media file with the given id to the response, either its
     * original content or a resized image.
     *
     * @param fileId media store id of the file
     * @param response servlet response
     * @param size requested image size
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class)
    fun responseImage(fileId: String, response: HttpServletResponse, size: IMAGE_SIZE) {
        // startLoad is paired with stopLoad in the finally block, so the pair is kept even when
        // the query, the stream copy or the bitmap step throws.
        ServiceManager.SINGLETON.startLoad()
        try {
            // Looks the file up by its media store _id, binding fileId as a selection argument; if
            // several rows match, the first one is used.
            val mediaFileOptional = FileOperations.queryMediaFiles(
                context, MediaStore.MediaColumns._ID + " = ?",
                arrayOf(fileId)
            )
                .stream()
                .findFirst()
            val mediafile = mediaFileOptional.orElse(null)
            // When no row matches, nothing is written and the status is left at the container
            // default.
            if (mediafile != null) {
                response.status = HttpServletResponse.SC_OK
                // FULL sends the stored bytes unchanged, with the content type and length taken
                // from the media record.
                if (size == IMAGE_SIZE.FULL) {
                    response.contentType = mediafile.mimeType
                    response.setHeader("Content-Length", mediafile.size?.toString())
                    context.contentResolver.openInputStream(mediafile.uri!!).use { inputStream ->
                        Utils.stream(
                            inputStream,
                            response.outputStream, 0, null
                        )
                    }
                } else {
                    // THUMB and SCREEN both take this branch: each makes the same medium image
                    // call and encodes the result as JPEG at quality 100, so both sizes get the
                    // same output.
                    response.contentType = "image/jpeg"
                    val bitmap: Bitmap = MediaManager.getMediumImageFromMediaInfo(context, mediafile)!!
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, response.outputStream)
                }
            }
        } finally {
            ServiceManager.SINGLETON.stopLoad()
        }
    }

    /**
     * Handles the HTTP
     * `GET` method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class)
    override fun doGet(request: HttpServletRequest, response: HttpServletResponse) {
        val uri = request.requestURI
        // Example: /assetman/asset/thumbnail/42 splits into "", "assetman", "asset", "thumbnail",
        // "42". The leading empty element is why routing starts at index 1, and empty pieces left
        // by a trailing slash are dropped.
        val uriparts = uri.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (uriparts[1] == "assetman") {
            if (uriparts[2] == "asset") {
                if (uriparts[3] == "thumbnail") {
                    // The END event is sent only after responseImage returns normally; the same
                    // START, serve, END order repeats for screen and fullres.
                    localytics(
                        "PC_SEND_PHOTO_THUMB_START",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START
                    )
                    // The id segment is URL-decoded before it is bound into the media query.
                    val id = URLDecoder.decode(uriparts[4], "UTF-8")
                    responseImage(id, response, IMAGE_SIZE.THUMB)
                    localytics(
                        "PC_SEND_PHOTO_THUMB_END",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_END
                    )
                } else if (uriparts[3] == "screen") {
                    localytics(
                        "PC_SEND_PHOTO_SCREEN_START",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START
                    )
                    val id = URLDecoder.decode(uriparts[4], "UTF-8")
                    responseImage(id, response, IMAGE_SIZE.SCREEN)
                    localytics(
                        "PC_SEND_PHOTO_SCREEN_END",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_END
                    )
                } else if (uriparts[3] == "fullres") {
                    localytics(
                        "PC_SEND_PHOTO_FULL_START",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START
                    )
                    val id = URLDecoder.decode(uriparts[4], "UTF-8")
                    responseImage(id, response, IMAGE_SIZE.FULL)
                    localytics(
                        "PC_SEND_PHOTO_FULL_END",
                        ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_END
                    )
                }
            } else if (uriparts[2] == "album_selection_changed") {
                // Each folder's id is compared case-insensitively with the decoded segment, and an
                // UnsupportedEncodingException counts as no match.
                val mf = FileOperations.queryFolders(context).stream()
                    .filter { f ->
                        try {
                            return@filter f!!.id.equals(URLDecoder.decode(uriparts[3], "UTF-8"), ignoreCase = true)
                        } catch (e: UnsupportedEncodingException) {
                            return@filter false
                        }
                    }.findFirst().orElse(null)
                // If no folder matches, the current upload album is left unchanged.
                if (mf != null) MediaManager.SINGLETON.setSelectedUploadAlbum(mf)
            }
        }
    }

    /**
     * Logs the event name and sends it to analytics with the name in all three text fields and a
     * value of 1. It then passes the kind on to notification.
     */
    private fun localytics(name: String, api: ApiNotification) {
        Log.i("event", name)
        val googleEvent = GoogleAnalyticsModel.create(name, name, name, 1L)
        CalleVikApp.getInstance().analytics.sendEvent(googleEvent)
        Log.d("File Send Notification", api.name)
        notification(api)
    }

    private fun notification(type: ApiNotification) {
        // START calls startLoad and posts the percentage message with 46, and END posts it with
        // 100. FINISHED, CANCELED and ERROR each post their own message and call stopLoad, and any
        // other kind does nothing.
        when (type) {
            ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START -> {
                ServiceManager.SINGLETON.startLoad()
                EventBus.getDefault()
                    .post(MessageEvent(context.getString(R.string.percentage), 46))
            }

            ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_END -> EventBus.getDefault()
                .post(MessageEvent(context.getString(R.string.percentage), 100))
            ApiNotification.API_NOTIFICATION_DOWNLOAD_FINISHED -> {
                EventBus.getDefault().post(
                    MessageEvent(
                        context.getString(R.string.ls_api_servlet_download_complete), 0
                    )
                )
                ServiceManager.SINGLETON.stopLoad()
            }

            ApiNotification.API_NOTIFICATION_DOWNLOAD_CANCELED -> {
                EventBus.getDefault().post(
                    MessageEvent(
                        context.getString(R.string.ls_api_servlet_download_canceled)
                    )
                )
                ServiceManager.SINGLETON.stopLoad()
            }

            ApiNotification.API_NOTIFICATION_DOWNLOAD_ERROR -> {
                EventBus.getDefault().post(
                    MessageEvent(
                        context.getString(R.string.ls_api_servlet_download_error)
                    )
                )
                ServiceManager.SINGLETON.stopLoad()
            }
            else -> {}
        }
    }

    /**
     * Chooses how responseImage serves a file; in the shown branches only FULL is handled
     * differently.
     */
    enum class IMAGE_SIZE {
        THUMB, SCREEN, FULL
    }

    companion object {
        private val TAG: String = PhotoServlet::class.java.name
    }
}
