/*
 * Downloads photos and other media from another device over HTTP on the local network and saves
 * them into the album selected in MediaManager, reporting each step as local broadcasts and
 * EventBus events. Callers start it through startReceiveAction, and IntentService passes each
 * intent, one at a time, to onHandleIntent on a worker thread. With no file list it takes the pull
 * path (connect, fetch /api/assets_selected, download each asset); with a ReceivedFile list it
 * takes the push path. Both paths broadcast a folder chooser and return if no folder is selected
 * yet, retry a failed file once after one second, and check isFinish between files so that a
 * "Stop" intent can end a run.
 */
package com.callevik

import android.app.IntentService
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callevik.gallery.MediaFile
import com.callevik.model.DeviceType
import com.callevik.model.ReceivedFile
import com.callevik.receiver.DownloadEvent
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.webserver.ApiNotification
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReceiveTransferService : IntentService("ReceiveTransferService") {

    /**
     * Set when a run returns early to ask for a folder; the push path clears it after a finished
     * batch.
     */
    private var isFolderRequested = false
    /**
     * Set only by a "Stop" intent, and never cleared in this class; both download loops check it
     * before each file and return without the end broadcast.
     */
    private var isFinish = false

    /**
     * Assigned in onCreate, which the service lifecycle runs before any command, so the later !!
     * uses rely on that order.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * The push target and list are kept only while these are null, so a second push intent does
     * not replace them until a finished batch clears them.
     */
    private var pushAssetsIpAddress: String? = null
    private var pushAssetsFilesToDownload: List<ReceivedFile>? = null

    override fun onCreate() {
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop flag is raised here on the main thread, before the intent is queued, so a
        // download already running on the worker thread sees it at its next file.
        if (intent?.action == "Stop") {
            isFinish = true
            stopSelf()
        }
        // Every intent, including "Stop", is still handed to IntentService's queue; onHandleIntent
        // ignores actions other than ACTION_RECEIVE.
        onStart(intent, startId)
        // START_NOT_STICKY: if the process is killed, the service is not restarted to redeliver a
        // transfer.
        return Service.START_NOT_STICKY
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (ACTION_RECEIVE == intent.action) {
            // Blocks the IntentService worker thread until the whole batch finishes, which keeps
            // intents strictly sequential.
            runBlocking(Dispatchers.IO) {
                val ipAddress = intent.getStringExtra(EXTRA_IPADDRESS)
                // A missing list chooses the pull path; startReceiveAction with a null list lands
                // there too, because the extra reads back as null.
                val filesToDownload =
                    intent.getParcelableArrayListExtra<ReceivedFile>(EXTRA_FILES_TO_DOWNLOAD)
                        ?: return@runBlocking handleActionReceive(ipAddress)
                handleActionReceive(ipAddress, filesToDownload)
            }
        }
    }

    @Throws(JSONException::class)
    private suspend fun handleActionReceive(ipAddress: String?) {
        // Pull path: each failure ends in exactly one broadcast, chosen by the catch blocks below
        // or by the early returns.
        sendBroadcast(BROADCAST_DEVICE_RECEIVE_START)


        if (isFinish) {
            return
        }

        try {
            // A false result (refused, or a reply that is not JSON) asks the UI for authorization;
            // network failures instead throw and become ERR_NOT_DEVICE.
            if (!connect(ipAddress)) {
                sendBroadcast(BROADCAST_AUTH_REQUIRED)
                return
            }

            var assetsSelectedResponse: String

            assetsSelectedResponse = getResponseUrl("http://$ipAddress/api/assets_selected")


            // An object reply is an error report; code 101 disconnects and reports that the
            // selection is not photos, and any other code is treated as a bad format.
            if (assetsSelectedResponse.startsWith("{")) {
                val errorObj = JSONObject(assetsSelectedResponse)
                if (errorObj.has("error_code")) {
                    if (errorObj.getInt("error_code") == 101) {
                        getResponseUrl("http://$ipAddress/api/disconnect")
                        sendBroadcast(BROADCAST_ERR_NOT_PHOTO)
                        return
                    }
                    throw JSONException("")
                }
            }

            // The reply is already fetched, but without a target folder the run ends here; the
            // chooser broadcast carries ipAddress so the receiver knows which device to use.
            if (!MediaManager.SINGLETON.isFolderSelected) {
                val chooseFolderIntent = Intent(BROADCAST_CHOOSE_FOLDER)
                chooseFolderIntent.putExtra("ipAddress", ipAddress)
                localBroadcastManager!!.sendBroadcast(chooseFolderIntent)
                isFolderRequested = true
                return
            }
            // Only a non-empty JSON array counts as a valid selection; anything else is reported
            // as ERR_BAD_FORMAT.
            if (!assetsSelectedResponse.startsWith("[")) {
                throw JSONException("")
            }
            val assetsSelectedJsonArray = JSONArray(assetsSelectedResponse)
            if (assetsSelectedJsonArray.length() == 0) {
                throw JSONException("")
            }
            val totalAssetsSelected = assetsSelectedJsonArray.length()
            sendBroadcast(BROADCAST_AUTH_APPROVED)

            Thread.sleep(1000)

            // The count posted here and sent to the server is the number of array entries, which
            // is also the number of downloads attempted.
            EventBus.getDefault().post(DownloadEvent("download_started", totalAssetsSelected))

            // A failed "will start" notification is only logged and does not stop the download.
            try {
                sendNotificationToServer(ipAddress, ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START, totalAssetsSelected.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }

            for (i in 0 until totalAssetsSelected) {
                val asset = assetsSelectedJsonArray.getJSONObject(i)
                if (isFinish) {
                    return
                }
                val fileName = asset.getString("name")
                val fullPath = "http://$ipAddress${asset.getString("fullResolutionPath")}"
                val creationDate = asset.getString("date")
                // Senders write either "/Date(1700000000000)/" (milliseconds) or a GMT string such as
                // "17 Dec 2026 09:17:24 GMT"; both become milliseconds.
                val dateInMillis = if (creationDate.startsWith("/Date(")) creationDate.filter { it.isDigit() } else Date.parse(creationDate).toString()

                val newFile = MediaFile()
                // Decoding then keeping only the last path part turns "DCIM%2Fa.jpg" into
                // "DCIM/a.jpg" and then into "a.jpg".
                newFile.name = File(URLDecoder.decode(fileName, "UTF-8")).name
                newFile.size = asset.getLong("fileSize")
                newFile.creationTimestamp = dateInMillis
                newFile.lastModificationTimestamp = dateInMillis

                val selectedDirectory = MediaManager.SINGLETON.selectedUploadAlbum
                // mimeType is worked out from the file name and used only in the log messages
                // below.
                var mimeType: String? = newFile.mimeType
                if (mimeType == null) {
                    mimeType = FileOperations.getMimeType(newFile.name)
                }
                if (mimeType == "application/octet-stream") {
                    mimeType = FileOperations.getMimeType(newFile.name)
                }
                // The counter is one-based, so the first of three assets is sent as curPhotos 1,
                // allPhotos 3.
                sendBroadcast(BROADCAST_NEW_DOWNLOAD, "curPhotos" to i + 1, "allPhotos" to totalAssetsSelected)
                try {
                    // Any exception from a download, IOException included, is handled here rather
                    // than by the outer catch, so a failed file ends with DEVICE_RECEIVE_ERROR and
                    // not ERR_NOT_DEVICE.
                    downloadPhotos(fullPath, newFile, i, totalAssetsSelected)

                } catch (e: Exception) {
                    Log.e(TAG, "Downloading error for url: $fullPath, file name: $fileName, mimeType: $mimeType and directory: ${selectedDirectory.volumeName}/${selectedDirectory.path}, retrying once.", e)
                    FirebaseCrashlytics.getInstance()
                        .log("Downloading error for url: $fullPath, file name: $fileName, mimeType: $mimeType and directory: ${selectedDirectory.volumeName}/${selectedDirectory.path}, retrying once.")

                    FirebaseCrashlytics.getInstance().recordException(e)

                    delay(1000)

                    try {
                        // Single retry on the same MediaFile; a second failure stops the batch,
                        // and the files already saved stay in place.
                        downloadPhotos(fullPath, newFile, i, totalAssetsSelected)
                    } catch (e2: Exception) {
                        Log.e(TAG, "Downloading error for url: $fullPath, file name: $fileName, mimeType: $mimeType and directory: ${selectedDirectory.volumeName}/${selectedDirectory.path}", e2)
                        FirebaseCrashlytics.getInstance()
                            .log("Downloading error for url: $fullPath, file name: $fileName, mimeType: $mimeType and directory: ${selectedDirectory.volumeName}/${selectedDirectory.path}")

                        FirebaseCrashlytics.getInstance().recordException(e2)
                        sendBroadcast(BROADCAST_DEVICE_RECEIVE_ERROR)
                        return
                    }
                }
            }
            // Ends the session and clears the folder choice, so the next pull run asks for a
            // folder again.
            sendReceiveEndBroadcast(totalAssetsSelected)
            getResponseUrl("http://$ipAddress/api/notification/${ApiNotification.API_NOTIFICATION_DOWNLOAD_FINISHED}/${totalAssetsSelected + 1}")
            getResponseUrl("http://$ipAddress/api/disconnect")
            MediaManager.SINGLETON.isFolderSelected = false
        } catch (e: JSONException) {
            sendBroadcast(BROADCAST_ERR_BAD_FORMAT)
        } catch (e: IOException) {
            sendBroadcast(BROADCAST_ERR_NOT_DEVICE)
        }
    }


    /**
     * Push path: the caller supplies the list, so there is no connect or assets_selected step, and
     * the folder check comes before the start broadcast.
     */
    @Throws(JSONException::class)
    private suspend fun handleActionReceive(ipAddress: String?, filesToDownload: List<ReceivedFile>) {

        val filesSize = filesToDownload.size

        if (pushAssetsIpAddress == null) {
            pushAssetsIpAddress = ipAddress
        }
        if (pushAssetsFilesToDownload == null) {
            pushAssetsFilesToDownload = filesToDownload
        }

        if (!MediaManager.SINGLETON.isFolderSelected) {
            val chooseFolderIntent = Intent(BROADCAST_CHOOSE_FOLDER)
            chooseFolderIntent.putExtra("ipAddress", ipAddress)
            localBroadcastManager!!.sendBroadcast(chooseFolderIntent)
            isFolderRequested = true
            return
        }

        sendBroadcast(BROADCAST_DEVICE_RECEIVE_START)

        EventBus.getDefault().post(DownloadEvent("download_started", filesSize))


        try {
            sendNotificationToServer(ipAddress, ApiNotification.API_NOTIFICATION_DOWNLOAD_WILL_START, filesToDownload.size.toString())
        } catch (e: IOException) {
            e.printStackTrace()
        }

        for (receivedFile in filesToDownload) {
            if (isFinish) {
                return
            }
            // Only the last path part of the name is passed on, e.g. "x/y.jpg" becomes "y.jpg";
            // downloadPhotosSync then URL-decodes it.
            val destinationFile = File(receivedFile.name!!)
            try {
                downloadPhotosSync("http://$ipAddress${receivedFile.fullResolutionPath}", destinationFile.name)
            } catch (e: Exception) {
                Log.e(TAG, "Downloading error, retrying once.", e)

                delay(1000)

                try {
                    downloadPhotosSync("http://$ipAddress${receivedFile.fullResolutionPath}", destinationFile.name)
                } catch (e2: Exception) {
                    Log.e(TAG, "Downloading error", e2)
                    sendBroadcast(BROADCAST_DEVICE_RECEIVE_ERROR)
                    return
                }
            }
        }
        // The push state is cleared only after the finish notification succeeds; if it throws, the
        // fields keep their values.
        try {
            sendReceiveEndBroadcast(filesToDownload.size)
            sendNotificationToServer(ipAddress, ApiNotification.API_NOTIFICATION_DOWNLOAD_FINISHED)
            pushAssetsFilesToDownload = null
            pushAssetsIpAddress = null
            isFolderRequested = false
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun connect(ipAddress: String?): Boolean {
        val response = getResponseUrl("http://$ipAddress/api/connect")
        var confirmationAuth = false
        try {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.getInt("authorizationResult") == 1) {
                confirmationAuth = true
            }
        } catch (ignored: JSONException) {
        }
        return confirmationAuth
    }

    @Throws(IOException::class)
    private fun getResponseUrl(url: String): String {
        return try {
            Utils.getUrlContents(url, this)!!
        } catch (ne: NullPointerException) {
            throw IOException()
        }
    }


    @Throws(IOException::class)
    private fun sendNotificationToServer(ipAddress: String?, notification: ApiNotification, param: String? = null) {
        getResponseUrl("http://$ipAddress/api/notification/$notification/$param")
    }

    @Throws(Exception::class)
    fun downloadPhotos(theUrl: String, mediaFile: MediaFile, index: Int = 0, count: Int = 1) {

        val request = URL(theUrl).openConnection() as HttpURLConnection

        val device = Build.MODEL
        val type = DeviceType.ANDROID.id.toString()
        val videoPlaybackSize = ""

        request.setRequestProperty("PTADeviceModel", device)
        request.setRequestProperty("PTADeviceOSType", type)
        request.setRequestProperty("PTAMaxVideoPlaybackType", videoPlaybackSize)
        request.setRequestProperty("PTADeviceName", device)
        // Asking for an unencoded body keeps the Content-Length header equal to the number of
        // bytes in the stream, which the size check and the progress use.
        request.setRequestProperty("Accept-Encoding", "identity")

        request.connect()

        // expect HTTP 200 OK, so we don't mistakenly save error report
        // instead of the file
        if (request.responseCode != HttpURLConnection.HTTP_OK) {
            val responseMessage = request.responseMessage
            request.disconnect()
            throw IOException("Failed to download: " + responseMessage)
        }

        // contentLength is -1 when the header is absent, so both a missing and a zero length are
        // rejected here.
        val fileSize = request.contentLength
        if (fileSize < 1) {
            request.disconnect()
            throw Exception("catch this to show error")
        }

        // The size from the response replaces the fileSize that the asset list reported.
        mediaFile.size = fileSize.toLong()

        val selectedDirectory = MediaManager.SINGLETON.selectedUploadAlbum

        // Posts the ratio of the first argument to the second, e.g. 512 and 2048 give 0.25; the
        // division is in Double, so a zero second argument yields Infinity or NaN instead of
        // throwing. The broadcast gives it in percent, of this file and of the whole batch.
        val progressListener =
            Utils.StreamProgressListener { bytesRead: Long, totalBytesRead: Long ->
                val fraction = bytesRead / totalBytesRead.toDouble()
                EventBus.getDefault().post(DownloadProgressEvent(fraction))
                // totalPercent spreads the file over the batch: index 2 of 4 at fraction 0.5 gives
                // (2.5 × 100 / 4) = 62.5, sent as 62.
                sendBroadcast(BROADCAST_PERCENT_DOWNLOAD, "percent" to (fraction * 100).toInt(), "totalPercent" to ((index + fraction) * 100 / count).toInt())
            }

        // saveMediaFile is a suspend call, so it is blocked on here; the function returns only
        // after the file is written or the save throws.
        runBlocking {
            FileOperations.saveMediaFile(
                this@ReceiveTransferService,
                request.inputStream,
                mediaFile,
                selectedDirectory.path,
                selectedDirectory.volumeName,
                progressListener
            )
        }
    }

    @Throws(Exception::class)
    fun downloadPhotosSync(theUrl: String, fname: String?): Boolean {

        val request = URL(theUrl).openConnection() as HttpURLConnection

        request.connect()

        // expect HTTP 200 OK, so we don't mistakenly save error report
        // instead of the file
        if (request.responseCode != HttpURLConnection.HTTP_OK) {
            // Unlike downloadPhotos, a non-200 status becomes a plain Exception rather than an
            // IOException.
            throw Exception("catch this to show error")
        }

        val fileSize = request.contentLength
        if (fileSize < 1) {
            throw Exception("catch this to show error")
        }


        val selectedDirectory = MediaManager.SINGLETON.selectedUploadAlbum

        val progressListener =
            Utils.StreamProgressListener { bytesRead: Long, totalBytesRead: Long ->
                EventBus.getDefault().post(DownloadProgressEvent(bytesRead / totalBytesRead.toDouble()))
            }

        val newFile = MediaFile()
        newFile.name = File(URLDecoder.decode(fname, "UTF-8")).name
        newFile.size = fileSize.toLong()


        runBlocking {
            FileOperations.saveMediaFile(
                this@ReceiveTransferService,
                request.inputStream,
                newFile,
                selectedDirectory.path,
                selectedDirectory.volumeName,
                progressListener
            )
        }

        return true
    }

    /**
     * Each extra is a name and Int value put into the intent as an int extra, e.g. "percent" to
     * 40; the action is also written to the "event" log tag.
     */
    private fun sendBroadcast(action: String, vararg extras: Pair<String, Int>) {
        Log.i("event", action)
        val intent = Intent(action)
        extras.forEach { intent.putExtra(it.first, it.second) }
        localBroadcastManager!!.sendBroadcast(intent)
    }

    /**
     * Separate from sendBroadcast only to attach the batch size as the "count" extra.
     */
    private fun sendReceiveEndBroadcast(count: Int) {
        Log.i("event", BROADCAST_DEVICE_RECEIVE_END)
        val intent = Intent(BROADCAST_DEVICE_RECEIVE_END)
        intent.putExtra("count", count)
        localBroadcastManager!!.sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "ReceiveTransferService"

        /**
         * The only action onHandleIntent acts on; both startReceiveAction overloads set it.
         */
        private const val ACTION_RECEIVE = "ACTION_RECEIVE"

        private const val EXTRA_IPADDRESS = "EXTRA_IPADDRESS"
        private const val EXTRA_FILES_TO_DOWNLOAD = "EXTRA_FILES_TO_DOWNLOAD"
        const val BROADCAST_DEVICE_RECEIVE_START = "DEVICE_RECEIVE_START"
        const val BROADCAST_DEVICE_RECEIVE_ERROR = "DEVICE_RECEIVE_ERROR"
        const val BROADCAST_DEVICE_RECEIVE_END = "DEVICE_RECEIVE_END"
        const val BROADCAST_ERR_NOT_DEVICE = "ERR_NOT_DEVICE"
        const val BROADCAST_ERR_BAD_FORMAT = "ERR_BAD_FORMAT"
        const val BROADCAST_ERR_NOT_PHOTO = "ERR_NOT_PHOTO"
        const val BROADCAST_AUTH_REQUIRED = "AUTH_REQUIRED"
        const val BROADCAST_AUTH_APPROVED = "AUTH_APPROVED"
        const val BROADCAST_CHOOSE_FOLDER = "BROADCAST_CHOOSE_FOLDER"
        const val BROADCAST_PERCENT_DOWNLOAD = "PERCENT_DOWNLOAD"
        const val BROADCAST_NEW_DOWNLOAD = "NEW_DOWNLOAD"

        /**
         * Starts this service to perform action Receive with the given parameters. If
         * the service is already performing a task this action will be queued.
         *
         * @see IntentService
         */
        @JvmStatic
        fun startReceiveAction(
            context: Context,
            ipAddress: String?,
        ) {
            val intent =
                Intent(context, ReceiveTransferService::class.java).apply {
                    action = ACTION_RECEIVE
                    putExtra(EXTRA_IPADDRESS, ipAddress)
                }
            context.startService(intent)
        }

        @JvmStatic
        fun startReceiveAction(
            context: Context,
            ipAddress: String?,
            filesToDownload: ArrayList<ReceivedFile>?
        ) {
            val intent =
                Intent(context, ReceiveTransferService::class.java).apply {
                    action = ACTION_RECEIVE
                    putExtra(EXTRA_IPADDRESS, ipAddress)
                    putParcelableArrayListExtra(EXTRA_FILES_TO_DOWNLOAD, filesToDownload)
                }
            context.startService(intent)
        }
    }
}
