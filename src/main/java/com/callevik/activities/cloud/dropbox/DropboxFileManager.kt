/*
 * Implements CloudFileManager against Dropbox: it lists folders, uploads and downloads files,
 * revokes the token and reads the account email. Each network call runs on ioDispatcher through
 * withContext, and DbxException, plus other exceptions in some methods, becomes a result object
 * instead of being thrown. The Dropbox client is built lazily from the credential that the user
 * manager has stored, so a credential must exist before the first call. Listing emits growing
 * snapshots as pages arrive. Upload and download progress is posted as DownloadProgressEvent on
 * the default EventBus.
 */
package com.callevik.activities.cloud.dropbox

import android.content.Context
import com.dropbox.core.DbxException
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.WriteMode
import com.callevik.FileOperations
import com.callevik.Utils
import com.callevik.activities.cloud.CloudFileManager
import com.callevik.activities.cloud.CloudUserManager
import com.callevik.activities.cloud.DownloadFileTaskResult
import com.callevik.activities.cloud.GetCurrentAccountResult
import com.callevik.activities.cloud.GetFilesResponse
import com.callevik.activities.cloud.UploadApiResponse
import com.callevik.adapter.cloud.DropboxFileItem
import com.callevik.adapter.cloud.DropboxFolderItem
import com.callevik.gallery.MediaFolder
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonObject
import com.callevik.receiver.DownloadProgressEvent
import com.callevik.util.CloudUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DropboxFileManager @Inject constructor(
    @ApplicationContext val context: Context,
    dropboxUserManager: CloudUserManager,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : CloudFileManager {

    /**
     * Built once, on first access, and then cached for the life of this object, so a credential
     * stored later is not picked up. The injected CloudUserManager must be a DropboxUserManager,
     * because the cast throws otherwise.
     */
    private val dropboxClient by lazy {
        val requestConfig = DbxRequestConfig("CalleVikAndroid/4.0")
        val credential = (dropboxUserManager as DropboxUserManager).readCredentialLocally()
        // When the host property is set, that one host fills all four DbxHost slots and only the
        // access token is passed. Otherwise the whole credential object is given to the client.
        System.getProperty(HOST_PROPERTY)?.let { host ->
            DbxClientV2(requestConfig, credential?.accessToken, DbxHost(host, host, host, host))
        } ?: DbxClientV2(requestConfig, credential)
    }

    companion object {
        /**
         * The system property that, when set, names the host of every Dropbox call (API, content
         * and web), e.g. to point them at a local test server.
         */
        const val HOST_PROPERTY = "callevik.dropbox.host"
    }

    /**
     * Wraps the outcome of one page request so that getFiles can branch on it without a try/catch
     * inside the flow builder.
     */
    private sealed class GetFilesApiResponse {
        data class Failure(val exception: DbxException) : GetFilesApiResponse()
        data class Success(val result: ListFolderResult) : GetFilesApiResponse()
    }

    /**
     * Emits one snapshot per page: folders first, sorted case-insensitively by name, then image
     * and video files in the order Dropbox returned them. A failure on the first page emits a
     * single Failure. A failure on a later page emits Failure after the earlier Success snapshots.
     */
    override suspend fun getFiles(folderPath: String): Flow<GetFilesResponse> = flow {
        val imagesAndVideos: MutableList<DropboxFileItem> = mutableListOf()
        val folders: MutableList<DropboxFolderItem> = mutableListOf()
        val resultArray: MutableList<CommonObject> = mutableListOf()

        // Keeps a file only when the MIME type derived from its name begins with "image" or
        // "video", so a name typed image/jpeg is kept and one typed text/plain is dropped.
        // Metadata that is neither a file nor a folder is ignored.
        fun addItems(entries: MutableList<Metadata>) {
            entries.forEach { metadata ->
                when(metadata) {
                    is FileMetadata ->  {
                        val extension = CloudUtils.getMimeTypeFromExtension(metadata.name)
                        if (extension.startsWith("image") || extension.startsWith("video")) {
                            imagesAndVideos.add(DropboxFileItem(metadata, dropboxClient))
                        }
                    }
                    is FolderMetadata -> folders.add(DropboxFolderItem(metadata))
                }
            }
        }

        val initialResult = getFilesForFolder(folderPath)
        when (initialResult) {
            is GetFilesApiResponse.Failure -> {
                emit(GetFilesResponse.Failure(initialResult.exception))
                return@flow
            }
            is GetFilesApiResponse.Success -> {
                // hasMore and the cursor come from the last page read and drive the paging loop
                // below.
                var canHasMore = initialResult.result.hasMore
                var cursor = initialResult.result.cursor

                addItems(initialResult.result.entries)

                resultArray.addAll(
                    folders.sortedBy { it.name.lowercase() }
                )
                resultArray.addAll(imagesAndVideos)

                // Emits a copy so that the clear and refill on later pages do not change a list a
                // collector already holds.
                emit(GetFilesResponse.Success(resultArray.toMutableList()))

                // Keep fetching pages while the listing reports more entries; a failed page ends the
                // listing (retrying the same cursor would loop for as long as the failure lasts).
                while (canHasMore) {
                    // Passes the cursor of the most recent page, so each request continues where
                    // the previous one ended.
                    val continueResult = getFilesForFolderContinue(cursor!!)
                    when (continueResult) {
                        is GetFilesApiResponse.Failure -> {
                            emit(GetFilesResponse.Failure(continueResult.exception))
                            break
                        }
                        is GetFilesApiResponse.Success -> {
                            cursor = continueResult.result.cursor
                            canHasMore = continueResult.result.hasMore
                            addItems(continueResult.result.entries)

                            // The snapshot is rebuilt from the accumulated lists on each page
                            // because folders from a later page must be sorted in among earlier
                            // ones. If page one brings folder "b" and page two brings "A", the
                            // second emission lists "A" before "b".
                            resultArray.clear()
                            resultArray.addAll(
                                folders.sortedBy { it.name.lowercase() }
                            )
                            resultArray.addAll(imagesAndVideos)

                            emit(GetFilesResponse.Success(resultArray.toMutableList()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the first page of the folder listing; only DbxException is turned into Failure.
     */
    private suspend fun getFilesForFolder(folderPath: String): GetFilesApiResponse {
        return withContext(ioDispatcher) {
            try {
                val result = dropboxClient.files().listFolder(folderPath)
                GetFilesApiResponse.Success(result)
            } catch (e: DbxException) {
                GetFilesApiResponse.Failure(e)
            }
        }
    }

    /**
     * Fetches the page that follows the given cursor, with the same error handling as
     * getFilesForFolder.
     */
    private suspend fun getFilesForFolderContinue(cursor: String): GetFilesApiResponse {
        return withContext(ioDispatcher) {
            try {
                val result = dropboxClient.files().listFolderContinue(cursor)
                GetFilesApiResponse.Success(result)
            } catch (e: DbxException) {
                GetFilesApiResponse.Failure(e)
            }
        }
    }

    override suspend fun upload(
        folderId: String,
        file: CommonFile,
        inputStream: InputStream
    ): UploadApiResponse {
        return withContext(ioDispatcher) {
            try {
                // The path is folderId plus "/" plus the file name: "/Photos" and "a.jpg" give
                // "/Photos/a.jpg", and the top level ("root") gives "/a.jpg". OVERWRITE replaces any
                // file already at that path.
                val folderPath = if (folderId == "root") "" else folderId
                dropboxClient.files().uploadBuilder("$folderPath/${file.name}").
                    withMode(WriteMode.OVERWRITE).
                    uploadAndFinish(inputStream) {
                        // The callback receives the number of bytes written so far, and the
                        // fraction is that number divided by the file size. For example, 512 of
                        // 2048 bytes posts 0.25. No event is posted when the size is null.
                        file.size?.let { size ->
                            EventBus.getDefault().post(
                                DownloadProgressEvent(it.toDouble() / size)
                            )
                        }
                }
                // Reached only after uploadAndFinish has sent the whole stream, so Success means
                // the upload finished.
                UploadApiResponse.Success
            } catch (e: DbxException) { UploadApiResponse.Failure(e) }
            catch (e: IOException) { UploadApiResponse.Failure(e) }
        }
    }

    override suspend fun download(
        file: CommonFile,
        destinationFolder: MediaFolder
    ): DownloadFileTaskResult {
        return withContext(ioDispatcher) {
            try {
                // Posts the same event type as upload, with numBytes over totalBytes as the
                // completed fraction.
                val streamProgressListener = Utils.StreamProgressListener { numBytes, totalBytes ->
                    EventBus.getDefault().post(
                        DownloadProgressEvent(numBytes.toDouble() / totalBytes)
                    )
                }
                // The remote file is read from file.path, and its stream is handed to
                // saveMediaFile, which writes it into the destination folder and volume.
                val inputStream = dropboxClient.files().download(file.path).inputStream
                FileOperations.saveMediaFile(
                    context = context,
                    fileInputStream = inputStream,
                    mediaFile = file,
                    path = destinationFolder.path,
                    volumeName = destinationFolder.volumeName,
                    progressListener = streamProgressListener
                )
                DownloadFileTaskResult.Success
            } catch (e: DbxException) {
                DownloadFileTaskResult.Error(e)
            } catch (e: Exception) {
                DownloadFileTaskResult.Error(e)
            }
        }
    }

    /**
     * Every exception is swallowed, so callers get no signal of failure. The lazily built client
     * stays cached and still holds the token afterwards.
     */
    override suspend fun revokeAuth() {
        withContext(ioDispatcher) {
            try {
                dropboxClient.auth().tokenRevoke()
            } catch (e: Exception) {
                // Revocation failures are ignored
            }
        }
    }

    override suspend fun getUserEmail(): GetCurrentAccountResult {
        return withContext(ioDispatcher) {
            try {
                // Reading currentAccount makes a network request. Only DbxException is converted
                // to Error, and any other exception propagates to the caller.
                val currentAccount = dropboxClient.users().currentAccount.email
                GetCurrentAccountResult.Success(currentAccount)
            } catch (e: DbxException) { GetCurrentAccountResult.Error(e) }
        }
    }
}
