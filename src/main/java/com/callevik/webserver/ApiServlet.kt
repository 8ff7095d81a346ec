/*
 * Serves the HTTP API that a connected device uses to browse this phone's media, fetch media
 * bytes, request deletions, push files and report download state. doGet and doPost split the
 * request URI on slashes and dispatch on the third segment, so "/api/album_contents/5/0/9" selects
 * album_contents with the arguments 5, 0 and 9. Album listing, album contents, connect and
 * delete_assets first pass the caller's device ID through authorized. Results are written with
 * JsonWriter straight to the servlet output stream. Media bytes go through Utils.stream with
 * listener posting progress to EventBus, and UI reactions go through TabManager, ActivityStack or
 * intents started from the service context.
 */
package com.callevik.webserver

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.callevik.ActivityManager
import com.callevik.DeleteApiManager
import com.callevik.DeviceAuthManager
import com.callevik.FileOperations
import com.callevik.MediaManager
import com.callevik.CalleVikApp
import com.callevik.R
import com.callevik.ServiceManager
import com.callevik.TabManager
import com.callevik.Utils
import com.callevik.activities.MainActivity
import com.callevik.activities.receive.FileReceiverActivity
import com.callevik.billing.PTABilling
import com.callevik.gallery.MediaFolder
import com.callevik.json.JsonWriter
import com.callevik.model.Device
import com.callevik.model.ReceivedFile
import com.callevik.model.assets.CommonFile
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.ActivityStack
import com.callevik.util.GsonFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Date
import java.util.EmptyStackException
import javax.servlet.AsyncEvent
import javax.servlet.AsyncListener
import javax.servlet.ServletOutputStream
import javax.servlet.annotation.WebServlet
import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * asyncSupported must stay true because delete_assets calls req.startAsync, which the servlet
 * container rejects with IllegalStateException on a servlet not marked async-capable.
 */
@WebServlet(asyncSupported = true)
class ApiServlet(private val ctx: Service) : HttpServlet(), CoroutineScope {

    override val coroutineContext: CoroutineContext = Job()
    /**
     * These prefixes are matched case-insensitively against folder paths in albumsList, and only
     * on API level 29 and above.
     */
    private val editablePaths = arrayOf("DCIM/", "Pictures/", "Download/")

    /**
     * This is read once at construction. Settings.Global.getString returns null when the key is
     * unset, and deviceInfo writes whatever value is held here.
     */
    private val deviceName =
        Settings.Global.getString(ctx.contentResolver, "device_name")

    /**
     * Status 200 and the JSON content type are set before dispatch, so notification, upgrade and
     * unmatched actions answer with an empty 200 response. get_asset replaces the content type,
     * and sendError replaces the status.
     */
    public override fun doGet(req: HttpServletRequest, resp: HttpServletResponse) {
        resp.status = HttpServletResponse.SC_OK
        resp.contentType = "application/json"
        val path = req.requestURI
        // For "/api/get_asset/42/screen" the split gives ["", "api", "get_asset", "42", "screen"],
        // so the action is always at index 2 and its arguments start at index 3.
        val pathArr = path.split("/".toRegex()).toTypedArray()
        val device = Device(req)

        // device_info, assets_selected and get_asset answer without any authorization check.
        if (pathArr.size > 2 && pathArr[2] == "device_info") {
            deviceInfo(resp.outputStream)
        } else if (pathArr[2] == "albums_list") {
            // An unauthorized caller still gets status 200, with a body of
            // {"authorizationResult":0} instead of the album list.
            if (authorized(device.getID())) albumsList(resp.outputStream) else writeAuthJson(resp.outputStream, false)
        } else if (pathArr[2] == "assets_selected") {
            assetsSelected(resp.outputStream)
        } else if (pathArr[2] == "connect") {
            connect(resp.outputStream, device)
        } else if (pathArr[2] == "disconnect") {
            disconnect(resp.outputStream)
            // Disconnecting also raises DOWNLOAD_FINISHED, so download_completed is posted and
            // ServiceManager's load is stopped, even if no download was running.
            notification(ApiNotification.API_NOTIFICATION_DOWNLOAD_FINISHED)
        } else if (pathArr[2] == "notification") {
            // The fourth segment must be the exact name of an ApiNotification constant, because
            // valueOf throws IllegalArgumentException otherwise. An optional fifth segment becomes
            // params; for example, ".../API_NOTIFICATION_DOWNLOAD_WILL_START/12" passes "12".
            val notificationState = pathArr[3]
            notification(
                ApiNotification.valueOf(notificationState),
                if (pathArr.size == 5) pathArr[4] else null
            )
        } else if (pathArr[2] == "album_contents") {
            if (authorized(device.getID())) {
                try {
                    // Segments 3 to 5 are the album id, start and end. A non-integer start or end
                    // raises NumberFormatException, and fewer segments raise
                    // ArrayIndexOutOfBoundsException. Both cases answer 400 with the same message.
                    albumContents(
                        resp.outputStream,
                        pathArr[3],
                        pathArr[4].toInt(),
                        pathArr[5].toInt()
                    )
                } catch (nfe: NumberFormatException) {
                    resp.sendError(
                        HttpServletResponse.SC_BAD_REQUEST,
                        ctx.getString(R.string.ls_api_servlet_album_id_start_end_error)
                    )
                } catch (ioobe: ArrayIndexOutOfBoundsException) {
                    resp.sendError(
                        HttpServletResponse.SC_BAD_REQUEST,
                        ctx.getString(R.string.ls_api_servlet_album_id_start_end_error)
                    )
                }
            } else writeAuthJson(resp.outputStream, false)
        } else if (pathArr[2] == "get_asset") {
            try {
                // Segment 3 is the asset id and segment 4 an IMAGE_SIZE name. An unknown size name
                // fails in valueOf and answers 400 with the size message. A missing segment
                // answers 400 with the id/resolution message.
                respondWithMedia(
                    resp,
                    pathArr[3],
                    IMAGE_SIZE.valueOf(pathArr[4])
                )
            } catch (iae: IllegalArgumentException) {
                resp.sendError(
                    HttpServletResponse.SC_BAD_REQUEST,
                    ctx.getString(R.string.ls_api_servlet_image_size_error)
                )
            } catch (ioobe: ArrayIndexOutOfBoundsException) {
                resp.sendError(
                    HttpServletResponse.SC_BAD_REQUEST,
                    ctx.getString(R.string.ls_api_servlet_album_id_resolution_error)
                )
            }
        } else if (pathArr[2] == "upgrade") {
            // upgrade writes no body and only forwards a message to the current UI handler.
            showDialogLite()
        }
    }

    /**
     * The body is read in full before dispatch, whatever the action, so the request reader is
     * already consumed when any branch runs. push_assets sets no status or content type, so it
     * answers with the container defaults and an empty body.
     */
    public override fun doPost(req: HttpServletRequest, resp: HttpServletResponse) {

        val path = req.requestURI
        val pathArr = path.split("/".toRegex()).toTypedArray()
        val body: String = getBodyRequest(req)
        val device = Device(req)

        // The unauthorized case is tested first, so the async branch below runs only for
        // authorized callers.
        if (pathArr[2] == "delete_assets" && !authorized(device.getID())) {
            resp.contentType = "application/json"
            writeAuthJson(resp.outputStream, false)
        } else if (pathArr[2] == "delete_assets") {

            // Async mode lets the response outlive doPost while the deletion runs elsewhere. The
            // timeout, in milliseconds, bounds how long the container waits for complete.
            val asyncContext = req.startAsync()
            asyncContext.timeout = 80000L
            asyncContext.addListener(object : AsyncListener {
                override fun onComplete(asyncEvent: AsyncEvent) {
                    // The status stays: 200 by default, 400 when onError set it.
                    resp.contentType = "application/json"
                }

                override fun onError(event: AsyncEvent) {}
                override fun onStartAsync(event: AsyncEvent) {}
                override fun onTimeout(event: AsyncEvent) {}
            })
            // asyncContext.start runs the deletion on a container-managed thread instead of the
            // request thread.
            asyncContext.start {
                DeleteApiManager.deleteFilesApi(
                    ctx.applicationContext,
                    body,
                    object : DeleteApiManager.CallbackDeleteApi {
                        override fun onSuccess() {
                            // On success, completion is deferred by 400 ms and posted to the app's
                            // main looper. Any exception thrown by complete is swallowed.
                            Handler(CalleVikApp.getInstance().mainLooper).postDelayed({
                                try {
                                    asyncContext.complete()
                                } catch (e: Exception) {
                                }
                            }, 400)
                        }

                        // The status is set to 400 before complete, so the response finishes with
                        // that status. Unlike success, completion here happens at once and on the
                        // callback's own thread.
                        override fun onError() {
                            resp.status = HttpServletResponse.SC_BAD_REQUEST
                            resp.contentType = "application/json"
                            try {
                                asyncContext.complete()
                            } catch (e: Exception) {
                            }
                        }
                    })
            }
        } else if (pathArr[2] == "push_assets") {
            // The body must be a JSON array of ReceivedFile objects. It is parsed by
            // getReceivedFiles and handed to FileReceiverActivity, which takes over the transfer.
            val receivedFiles = getReceivedFiles(body)
            val transferIntent = Intent(ctx, FileReceiverActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
            // context rather than from an Activity.
            transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            transferIntent.putExtra("extra_device", device)
            // ReceivedFile is Parcelable (not Serializable), so the list travels as a Parcelable list.
            transferIntent.putParcelableArrayListExtra("files.to.download.key", receivedFiles)
            ctx.startActivity(transferIntent)
        }
    }

    /**
     * The TypeToken keeps the generic element type, so Gson builds ReceivedFile instances instead
     * of untyped maps. The result is then cast to a non-null list.
     */
    private fun getReceivedFiles(body: String): ArrayList<ReceivedFile> {
        val listType = object : TypeToken<ArrayList<ReceivedFile?>?>() {}.type
        return GsonFactory.create().fromJson(
            body,
            listType
        ) as ArrayList<ReceivedFile>
    }

    /**
     * WILL_START starts the load before posting its event. The finished, canceled and error cases
     * post their event first and stop the load afterwards. Other constants are ignored.
     */
    private fun notification(
        notification: ApiNotification,
        params: String? = null
    ) {
        when (notification) {
            // params becomes the event's Int argument only when it parses: "12" gives 12, while
            // "abc" or an absent segment gives null.
            ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START -> {
                ServiceManager.SINGLETON.startLoad()
                EventBus.getDefault()
                    .post(DownloadEvent("download_started", params?.toIntOrNull()))
            }
            ApiNotification.API_NOTIFICATION_DOWNLOAD_FINISHED -> {
                EventBus.getDefault().post(DownloadEvent("download_completed"))
                ServiceManager.SINGLETON.stopLoad()
            }
            ApiNotification.API_NOTIFICATION_DOWNLOAD_CANCELED -> {
                EventBus.getDefault().post(DownloadEvent("download_canceled"))
                ServiceManager.SINGLETON.stopLoad()
            }
            ApiNotification.API_NOTIFICATION_DOWNLOAD_ERROR -> {
                EventBus.getDefault().post(DownloadEvent("download_error"))
                ServiceManager.SINGLETON.stopLoad()
            }
            else -> {
            }
        }
    }

    /**
     * An empty JSON object {} is written before navigating, so the client gets its answer even if
     * navigation throws something other than EmptyStackException.
     */
    private fun disconnect(out: ServletOutputStream) {
        JsonWriter(OutputStreamWriter(out, "UTF-8")).beginObject().endObject().close()
        try {
            // The app returns to MainActivity through ActivityStack. If the stack is empty, a
            // fresh MainActivity is started, and the flags clear any existing task first.
            ActivityStack.getInstance().popTo(MainActivity::class.java)
        } catch (e: EmptyStackException) {
            val intent = Intent(ctx, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }
    }

    /**
     * A device counts as known when DeviceAuthManager returns a non-null entry for its ID.
     */
    private fun authCheck(id: String): Boolean = DeviceAuthManager.SINGLETON.getDeviceId(id) != null

    /**
     * This returns false only when the shared controller requires authorization and the device is
     * unknown; otherwise it returns true. When no authorization is required, every ID passes.
     */
    private fun authorized(id: String): Boolean = !(CalleVikApp.getSharedController().isAuthorizationNeededToConnect && !authCheck(
        id
    ))

    /**
     * The body is {"authorizationResult":1} when authd is true and {"authorizationResult":0} when
     * it is false.
     */
    private fun writeAuthJson(out: ServletOutputStream, authd: Boolean) {
        val jsonWriter = JsonWriter(OutputStreamWriter(out, "UTF-8"))
        jsonWriter.beginObject().name("authorizationResult")
        if (authd) jsonWriter.value(1L) else jsonWriter.value(0L)
        jsonWriter.endObject()
        jsonWriter.close()
    }

    /**
     * Check authorization
     */
    private fun connect(out: ServletOutputStream, caller: Device) {
        // An authorized caller gets result 1, and TabManager starts the API connection for it.
        // Otherwise the caller gets result 0, and message 9 with the caller's ID and name goes to
        // the current UI handler.
        val id = caller.getID()
        if (authorized(id)) {
            writeAuthJson(out, true)
            TabManager.SINGLETON.startApiConnect(caller)
        } else {
            writeAuthJson(out, false)
            TabManager.SendMessage(
                ActivityManager.SINGLETON.currentHandler,
                9,
                caller.getID(),
                caller.name
            )
        }
    }

    private fun respondWithMedia(resp: HttpServletResponse, id: String, size: IMAGE_SIZE) {
        val args = arrayOf("")
        // The id arrives as a raw path segment, so it is URL-decoded before being bound as the
        // only argument of "_id = ?". Only the first matching row is used.
        args[0] = URLDecoder.decode(id, "UTF-8")
        val mediaFile = FileOperations
            .queryMediaFiles(ctx, "_id = ?", args)
            .firstOrNull()
        if (mediaFile == null) {
            resp.sendError(
                HttpServletResponse.SC_BAD_REQUEST,
                ctx.getString(R.string.ls_api_servlet_media_not_found)
            )
            return
        }
        // The length falls back to 0 when the size is unknown. In that case the fullres
        // Content-Length header receives null instead of a number.
        val contentLength = mediaFile.size ?: 0L
        val contentResolver = ctx.contentResolver
        when (size) {
            IMAGE_SIZE.fullres -> {
                // fullres sends the original bytes with the stored MIME type, and the input stream
                // is closed by use. A null uri throws through the !! operator.
                resp.contentType = mediaFile.mimeType
                resp.setHeader("Content-Length", mediaFile.size?.toString())
                val imageStream =
                    contentResolver.openInputStream(mediaFile.uri!!)
                imageStream.use {
                    Utils.stream(
                        imageStream, resp.outputStream, contentLength,
                        listener
                    )
                }
            }
            IMAGE_SIZE.screen -> {
                // The screen image is compressed into memory first, so its exact byte count is
                // known before the Content-Length header is set. A null bitmap leaves bos empty,
                // which sends a zero-length PNG body. PNG ignores the quality argument.
                val bitmap: Bitmap? = MediaManager.getMediumImageFromMediaInfo(ctx, mediaFile)
                val bos = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, bos)
                val bitmapData = bos.toByteArray()
                val stream = ByteArrayInputStream(bitmapData)
                val itemSize = bitmapData.size.toLong()
                stream.use {
                    resp.contentType = "image/png"
                    resp.setHeader("Content-Length", itemSize.toString())
                    Utils.stream(stream, resp.outputStream, itemSize, listener)
                }
            }
            IMAGE_SIZE.thumbnail -> {
                // The thumbnail uses the same medium image as screen. It is compressed directly
                // into the response without Content-Length and without progress events, and a null
                // bitmap yields an empty image/png body.
                resp.contentType = "image/png"
                MediaManager.getMediumImageFromMediaInfo(ctx, mediaFile)
                    ?.compress(Bitmap.CompressFormat.PNG, 100, resp.outputStream)
            }
        }
    }

    /**
     * Each progress callback posts the fraction progress/total; for example, 512 of 2048 bytes
     * posts 0.25. This is a property initialized at construction, and the fullres and screen
     * branches pass it to Utils.stream.
     */
    private val listener =
        Utils.StreamProgressListener { progress, total ->
            EventBus.getDefault()
                .post(DownloadProgressEvent(progress.toDouble() / total.toDouble()))
        }

    /**
     * Writes metadata information for all assets contained in the album identified by the album id as json.
     */
    private fun albumContents(out: ServletOutputStream, id: String, start: Int, end: Int) {
        val jsonWriter = JsonWriter(OutputStreamWriter(out, "UTF-8"))
        jsonWriter.setIndent("  ")

        // Id "0" means MediaManager's whole media list. Any other id must match a queried folder,
        // because first throws NoSuchElementException otherwise. That folder becomes
        // selectedUploadAlbum as a side effect, before its files are queried by bucket_id.
        val fileList: List<CommonFile> = if (id == "0") MediaManager.SINGLETON.mediaList
        else {
            // set the upload album
            val folder: MediaFolder = FileOperations.queryFolders(ctx).first {
                it.id == id
            }
            MediaManager.SINGLETON.selectedUploadAlbum = folder
            // query files from desired album
            FileOperations
                .queryMediaFiles(
                    ctx,
                    "bucket_id like ?",
                    arrayOf<String>(id)
                )
        }

        // An empty album answers [] whatever start and end are, so the bounds check below is never
        // reached.
        if (fileList.isEmpty()) {
            jsonWriter.beginArray()
            jsonWriter.endArray()
            jsonWriter.close()
            return
        }

        // With 5 files: start 0 and end 9 give items 0 to 4; start 5 gives an empty array; start 6
        // or start greater than end gives the error object.
        if (start > end || start > fileList.size) {
            jsonWriter.beginObject()
                .name("error_code").value(102L).name("error_description")
                .value("index out of bound").endObject()
            jsonWriter.close()
            return
        }

        jsonWriter.beginArray()

        // end is clamped to the last index, so an end past the list still returns everything from
        // start onward.
        val finalEnd = if (end > fileList.size - 1) fileList.size - 1 else end

        if (start <= finalEnd) {
            for (i in start..finalEnd) {

                val media = fileList[i]
                val fileName: String? = media.name
                val iD: String? = media.id
                // The raw dateModified value is wrapped as "/Date(<value>)/", unlike
                // assetsSelected, which formats a GMT string.
                val dateModified: String = "/Date(${media.dateModified})/"
                val fileSize: Long? = media.size

                // write json entry for album based on Media type
                jsonWriter.beginObject().name("name")
                    .value(fileName)
                    .name("thumbnailPath").value("/api/get_asset/$iD/${IMAGE_SIZE.thumbnail}")
                    .name("assetId")
                    .value(iD)
                    .name("editable").value("1")
                    .name("fileSize")
                    .value(fileSize.toString())
                    .name("date")
                    .value(dateModified)

                var string: String? = null
                // itemJson is built only for the debug log below. The response body comes solely
                // from jsonWriter.
                val itemJson = JSONObject()

                // Type 0 gets medium and full resolution paths with assetType "0". Every other
                // type gets a null medium path, only a full path, and assetType "1".
                if (media.type == 0) {
                    jsonWriter
                        .name("mediumResolutionPath")
                        .value("/api/get_asset/$iD/${IMAGE_SIZE.screen}")
                        .name("fullResolutionPath")
                        .value("/api/get_asset/$iD/${IMAGE_SIZE.fullres}")
                        .name("assetType")
                        .value("0")

                    itemJson.put("name", fileName)
                    itemJson.put("thumbnailPath", "/api/get_asset/$iD/${IMAGE_SIZE.screen}")
                    itemJson.put("assetId", iD)
                    itemJson.put("editable", "1")
                    itemJson.put("fileSize", fileSize.toString())
                    itemJson.put("date", dateModified)
                    itemJson.put("mediumResolutionPath", "/api/get_asset/$iD/${IMAGE_SIZE.screen}")
                    itemJson.put("fullResolutionPath", "/api/get_asset/$iD/${IMAGE_SIZE.fullres}")
                    itemJson.put("assetType", "0")
                    string = itemJson.toString()
                } else {
                    jsonWriter
                        .name("mediumResolutionPath")
                        .value(null as String?)
                        .name("fullResolutionPath")
                        .value("/api/get_asset/$iD/${IMAGE_SIZE.fullres}")
                        .name("assetType")
                        .value("1")

                    itemJson.put("name", fileName)
                    itemJson.put("thumbnailPath", "/api/get_asset/$iD/${IMAGE_SIZE.screen}")
                    itemJson.put("assetId", iD)
                    itemJson.put("editable", "1")
                    itemJson.put("fileSize", fileSize.toString())
                    itemJson.put("date", dateModified)
                    itemJson.put("mediumResolutionPath", null)
                    itemJson.put("fullResolutionPath", "/api/get_asset/$iD/${IMAGE_SIZE.fullres}")
                    itemJson.put("assetType", "1")
                    string = itemJson.toString()
                }
                Log.d("MediaItemData *******", string)

                jsonWriter.endObject()
            }
        }

        jsonWriter.endArray()

        jsonWriter.close()
    }

    /**
     * Writes metadata information for all selected assets as json.
     */
    private fun assetsSelected(out: OutputStream) {
        val jsonWriter = JsonWriter(OutputStreamWriter(out, "UTF-8"))
        jsonWriter.setIndent("  ")

        // The selection is photoList followed by videoList, so photos are always listed before
        // videos.
        val fileList: List<CommonFile> = MediaManager.SINGLETON.photoList + MediaManager.SINGLETON.videoList

        // No selection answers an error object with code 101. albumContents, by contrast, answers
        // an empty array.
        if (fileList.isEmpty()) {
            jsonWriter.beginObject().name("error_code").value(101L).name("error_description")
                .value("No assets selected").endObject()
            jsonWriter.close()
            return
        }

        jsonWriter.beginArray()

        for (media in fileList) {
            val fileSize: String = media.size.toString()
            jsonWriter.beginObject().name("name")
                .value(media.name)
                .name("thumbnailPath").value("/api/get_asset/${media.id}/${IMAGE_SIZE.thumbnail}")
                .name("date")
                .value(
                    media.dateModified?.toLongOrNull()?.let {
                        Date(it).toGMTString()
                    } ?: Date().toGMTString()
                )
                .name("fileSize")
                .value(fileSize)
                .name("assetId")
                .value(media.id)

            // The same type rule as in albumContents applies: only type 0 gets a medium-resolution
            // path.
            if (media.type == 0) {
                jsonWriter.name("mediumResolutionPath")
                    .value("/api/get_asset/${media.id}/${IMAGE_SIZE.screen}")
                    .name("fullResolutionPath").value("/api/get_asset/${media.id}/${IMAGE_SIZE.fullres}")
                    .name("assetType").value("0")
            } else {
                jsonWriter.name("mediumResolutionPath").value(null as String?)
                    .name("fullResolutionPath").value("/api/get_asset/${media.id}/${IMAGE_SIZE.fullres}")
                    .name("assetType").value("1")
            }

            jsonWriter.endObject()
        }

        jsonWriter.endArray()

        jsonWriter.close()
    }

    /**
     * Writes the list of albums (folders) that contain media as json.
     */
    private fun albumsList(out: OutputStream) {
        // No charset is passed here, so OutputStreamWriter uses the platform default charset,
        // while the other writers use UTF-8.
        val jsonWriter = JsonWriter(OutputStreamWriter(out))
        jsonWriter.setIndent("  ")
        jsonWriter.beginArray()

        val array = JSONArray()

        for (folder in FileOperations.queryFolders(ctx)) {
            // The folder's cover value is used as the asset id, so the poster is served through
            // get_asset at thumbnail size.
            val posterImagePath = "/api/get_asset/${folder.cover}/${IMAGE_SIZE.thumbnail}"
            // on API 29+ only folders under editablePaths are editable
            val java11 = Build.VERSION.SDK_INT >= 29
            // On API level 29 and above, "pictures/Trip" gives 1 because case is ignored, while
            // "Music/Mix" gives 0 with locked true. Below level 29 every folder gives 1.
            val isEditable =
                if (java11) {
                    if (editablePaths.any {
                        folder.path.startsWith(it, true)
                    }) 1
                    else 0
                } else 1

            jsonWriter
                .beginObject()
                .name("name")
                .value(folder.name)
                .name("posterImagePath")
                .value(posterImagePath)
                .name("numberOfAssets")
                .value(folder.mediaCount.toLong())
                .name("persistentId")
                .value(folder.id)
                .name("isEditable")
                .value(isEditable.toLong())
                .name("locked")
                .value(isEditable != 1)
                .endObject()

            // folderJson mirrors the written fields only so the whole list can be logged after the
            // loop.
            val folderJson = JSONObject()
            folderJson.put("name", folder.name)
            folderJson.put("posterImagePath", posterImagePath)
            folderJson.put("numberOfAssets", folder.mediaCount)
            folderJson.put("persistentId", folder.id)
            folderJson.put("isEditable", isEditable)
            folderJson.put("locked", isEditable != 1)
            array.put(folderJson)
        }

        val stringJSON = array.toString()
        Log.d("AlbumsListData *******", stringJSON)

        jsonWriter.endArray()

        jsonWriter.close()
    }

    /***
     * Returns Device Information as json
     */
    fun deviceInfo(out: OutputStream) {
        // This is the only public handler, and it writes a single flat JSON object.
        val jsonWriter = JsonWriter(OutputStreamWriter(out, "UTF-8"))

        try {
            jsonWriter.beginObject()
                .name("photosSelected")
                .value(MediaManager.SINGLETON.photoSize.toLong())
                .name("videosSelected")
                .value(MediaManager.SINGLETON.videoSize.toLong())
                .name("versionType")
                .value((if (!PTABilling.isPRO()) 2 else 1).toLong())
                .name("isSubscribed")
                .value(false)
                .name("ptaVersion")
                .value(ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName)
                .name("osVersion")
                .value(Build.VERSION.RELEASE)
                .name("osType")
                .value(2L)
                .name("deviceManufacturer")
                .value(Build.MANUFACTURER)
                .name("deviceModel")
                .value(Build.MODEL)
                .name("deviceName")
                .value(deviceName)
                .name("enabledFeatures")
                .value("1,2")
                .endObject()

            jsonWriter.close()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Error", "packagename not found????")
        }
    }

    /**
     * This sends message 20 with no payload to the handler that ActivityManager currently holds.
     */
    private fun showDialogLite() {
        TabManager.SendMessage(
            ActivityManager.SINGLETON.currentHandler,
            20,
            null,
            null
        )
    }

    /**
     * The constant names appear verbatim in generated URLs through string templates and are parsed
     * back with valueOf in doGet. Renaming a constant changes the API paths clients request.
     */
    enum class IMAGE_SIZE {
        thumbnail, fullres, screen
    }

    companion object {
        /**
         * HttpServlet implements Serializable, which is why the class declares a fixed
         * serialVersionUID.
         */
        private const val serialVersionUID = 1L

        /**
         * Every line is appended with '\n', so "a\r\nb" becomes "a\nb\n" and an empty body becomes
         * "". The reader is closed by use, so this can be called only once per request.
         */
        fun getBodyRequest(req: HttpServletRequest): String {
            val StrBuilder = StringBuilder()
            req.reader.use { reader ->
                var nextLine: String? = null
                while (reader.readLine().also { nextLine = it } != null) {
                    StrBuilder.append(nextLine).append('\n')
                }
            }
            return StrBuilder.toString()
        }
    }
}
