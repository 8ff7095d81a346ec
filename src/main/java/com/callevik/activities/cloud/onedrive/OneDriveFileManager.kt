/*
 * Lists, uploads and downloads OneDrive media through Microsoft Graph for the shared cloud file
 * manager interface, using the token and account held by the injected user manager. Listing and
 * upload-session creation go through Volley callbacks, which a suspended coroutine turns into a
 * value or a thrown error. The byte transfers themselves use HttpURLConnection on the IO
 * dispatcher and post fractional progress on the EventBus as DownloadProgressEvent. Every failure
 * is returned as a result object rather than thrown, except in listing, where it is emitted into
 * the flow.
 */
package com.callevik.activities.cloud.onedrive

import android.content.Context
import android.net.Uri
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.callevik.FileOperations
import com.callevik.Utils
import com.callevik.activities.cloud.CloudFileManager
import com.callevik.activities.cloud.CloudUserManager
import com.callevik.activities.cloud.DownloadFileTaskResult
import com.callevik.activities.cloud.GetCurrentAccountResult
import com.callevik.activities.cloud.GetFilesResponse
import com.callevik.activities.cloud.UploadApiResponse
import com.callevik.adapter.cloud.OneDriveFileItem
import com.callevik.adapter.cloud.OneDriveFolderItem
import com.callevik.gallery.MediaFolder
import com.callevik.model.MyDriveFolder
import com.callevik.model.MyDriveItem
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonObject
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.MSGraphRequestWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OneDriveFileManager(
    @ApplicationContext val context: Context,
    private val oneDriveUserManager: CloudUserManager,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : CloudFileManager {

    /**
     * Read once, on first use, and cached for the life of this instance, so a token refreshed
     * later in the user manager is not seen here. The cast requires the injected manager to be a
     * OneDriveUserManager, or first use throws ClassCastException.
     */
    private val accessToken: String? by lazy {
        (oneDriveUserManager as OneDriveUserManager).authentication?.accessToken
    }

    override suspend fun getFiles(folderPath: String): Flow<GetFilesResponse> = flow {
        // With no token the flow completes without emitting anything. An empty folderPath lists
        // the drive root; any other value is used as the item id of the folder.
        accessToken?.let { token ->
            val url = if (folderPath.isEmpty()) {
                "${MSGraphRequestWrapper.MS_GRAPH_BASE_URL}/me/drive/root/children?expand=thumbnails"
            } else {
                "${MSGraphRequestWrapper.MS_GRAPH_BASE_URL}/me/drive/items/$folderPath/children?expand=thumbnails"
            }

            try {
                // Suspends until Volley calls one of the two listeners; resuming with the error
                // rethrows it here, so the catch below turns a network or HTTP error into a
                // Failure emission.
                val response = suspendCoroutine<JSONObject> { continuation ->
                    MSGraphRequestWrapper.callGraphAPIUsingVolley(
                        context,
                        url,
                        token,
                        Request.Method.GET,
                        Response.Listener<JSONObject> { response ->
                            println("Response: $response")
                            continuation.resume(response)
                        },
                        Response.ErrorListener { error ->
                            println("Error: $error")
                            continuation.resumeWithException(error)
                        }
                    )
                }
                val fileList = parseOneDriveList(response)
                emit(GetFilesResponse.Success(fileList))
            } catch (e: Exception) {
                emit(GetFilesResponse.Failure(e))
            }
        }
    }

    /**
     * Keeps folders and only image or video files, wrapping each in its adapter item. A
     * JSONException stops parsing and returns what was collected so far, so a reply without a
     * "value" array gives an empty list.
     */
    private fun parseOneDriveList(json: JSONObject): List<CommonObject> {
        val fileList = mutableListOf<CommonObject>()
        try {
            val jsonArray: JSONArray = json.getJSONArray("value")
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                if (item.has("folder")) {
                    // The whole entry is reparsed by Gson into the folder model, so the model's
                    // fields follow the Graph property names.
                    val folder = Gson().fromJson(item.toString(), MyDriveFolder::class.java)
                    fileList.add(OneDriveFolderItem(folder))
                } else {
                    // An entry with neither a folder nor a file object (a OneNote notebook, a
                    // shared item) or a file without a type is skipped.
                    val fileObject = item.optJSONObject("file") ?: continue
                    val mimeType = fileObject.optString("mimeType")
                    // Filter for images and videos only
                    if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
                        val file = Gson().fromJson(item.toString(), MyDriveItem::class.java)
                        fileList.add(OneDriveFileItem(file))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return fileList
    }

    override suspend fun upload(folderId: String, file: CommonFile, inputStream: InputStream): UploadApiResponse =
        withContext(ioDispatcher) {
            var connection: HttpURLConnection? = null
            try {
                // "root" addresses the new file by path under the drive root; any other id
                // addresses it beneath that folder item. Encoding the name keeps spaces or slashes
                // from altering the Graph path.
                val url = if (folderId == "root") {
                    "${MSGraphRequestWrapper.MS_GRAPH_BASE_URL}/me/drive/root:/${Uri.encode(file.name)}:/createUploadSession"
                } else {
                    "${MSGraphRequestWrapper.MS_GRAPH_BASE_URL}/me/drive/items/$folderId:/${Uri.encode(file.name)}:/createUploadSession"
                }
                val response = suspendCoroutine<JSONObject> { continuation ->
                    MSGraphRequestWrapper.callGraphAPIUsingVolley(
                        context,
                        url,
                        accessToken,
                        Request.Method.POST,
                        Response.Listener<JSONObject> { response ->
                            println("Response: $response")
                            continuation.resume(response)
                        },
                        Response.ErrorListener { error ->
                            println("Error: $error")
                            continuation.resumeWithException(error)
                        }
                    )
                }

                // Throws JSONException when the reply lacks uploadUrl, which the outer catch
                // reports as Failure.
                val uploadUrl = response.getString("uploadUrl")

                val onedriveUrl = URL(uploadUrl)
                val conn = onedriveUrl.openConnection() as HttpURLConnection
                // Held outside the try so that the finally block can disconnect even when a later
                // step throws.
                connection = conn
                conn.requestMethod = "PUT"
                conn.setRequestProperty("Authorization", "Bearer $accessToken")
                conn.doOutput = true

                val listener = Utils.StreamProgressListener { progress, total ->
                    EventBus.getDefault().post(DownloadProgressEvent(progress.toDouble() / total))
                }
                conn.outputStream.use { os ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    var uploadedSize: Long = 0
                    // The body goes out in a single PUT, copied in chunks of up to 1024 bytes;
                    // uploadedSize adds the count each read actually returned. For a 3000-byte
                    // file read as 1024, 1024 and 952, the events carry about 0.341, 0.683 and
                    // 1.0. No progress is posted when file.size is null.
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        os.write(buffer, 0, len)
                        uploadedSize += len
                        file.size?.let { listener.onProgress(uploadedSize, it) }
                    }
                }

                // Reading the code waits for the server's reply after the body stream is closed.
                // 201 means the upload session created the file, 200 that it replaced one.
                val responseCode = conn.responseCode
                if (responseCode == 201 || responseCode == HttpURLConnection.HTTP_OK) {
                    println("Uploaded Successfully")
                } else {
                    println("Upload Failed ret Code -$responseCode")
                    // The finally block still disconnects after this early return.
                    return@withContext UploadApiResponse.Failure(Exception("Upload failed with code $responseCode"))
                }

                UploadApiResponse.Success
            } catch (e: Exception) {
                e.printStackTrace()
                UploadApiResponse.Failure(e)
            } finally {
                connection?.disconnect()
            }
        }

    /**
     * Asks Graph for the item's content by id and streams it to the destination folder's path and
     * volume through FileOperations, reporting progress on the same event type as upload.
     */
    override suspend fun download(file: CommonFile, destinationFolder: MediaFolder): DownloadFileTaskResult =
        withContext(ioDispatcher) {
            var connection: HttpURLConnection? = null
            try {
                val url = "${MSGraphRequestWrapper.MS_GRAPH_BASE_URL}/me/drive/items/${file.id}/content"
                val conn = URL(url).openConnection() as HttpURLConnection
                connection = conn
                conn.requestMethod = "GET"
                conn.setRequestProperty("Authorization", "Bearer $accessToken")
                // Reading the code sends the request and waits for the reply; only 200 counts as
                // success, and any other code is returned as an Error without reading the body.
                val responseCode = conn.responseCode

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val listener = Utils.StreamProgressListener { progress, total ->
                        EventBus.getDefault().post(DownloadProgressEvent(progress.toDouble() / total))
                    }
                    // The listener's total comes from FileOperations, not from this method.
                    FileOperations.saveMediaFile(context, conn.inputStream, file, destinationFolder.path, destinationFolder.volumeName, listener)
                } else {
                    return@withContext DownloadFileTaskResult.Error(Exception("Download failed with code $responseCode"))
                }
                DownloadFileTaskResult.Success
            } catch (e: Exception) {
                e.printStackTrace()
                DownloadFileTaskResult.Error(e)
            } finally {
                connection?.disconnect()
            }
        }

    override suspend fun revokeAuth() {
        // Nothing to revoke for OneDrive
    }

    override suspend fun getUserEmail(): GetCurrentAccountResult {
        // Needs the same cast as the token; the account's username stands for the e-mail, and a
        // missing account or username gives an Error result.
        val accountResult = (oneDriveUserManager as OneDriveUserManager).account?.username
        return if (accountResult != null) {
            GetCurrentAccountResult.Success(accountResult)
        } else {
            GetCurrentAccountResult.Error(Exception("No account"))
        }
    }
}
