/*
 * Lists, uploads and downloads Google Drive images and videos through a Drive client that is built
 * on first use. The client gets its credential from the user manager passed to the constructor,
 * and a system property can replace its root URL. getFiles pages through one folder's children and
 * emits a single response with folders first, then media files. upload skips any name that already
 * exists in the target folder, and both upload and download post progress fractions on EventBus.
 * Drive errors come back as result values instead of being thrown: upload catches only
 * IOException, while download catches any Exception.
 */
package com.callevik.activities.cloud.googledrive

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.callevik.FileOperations
import com.callevik.Utils
import com.callevik.activities.cloud.CloudFileManager
import com.callevik.activities.cloud.CloudUserManager
import com.callevik.activities.cloud.DownloadFileTaskResult
import com.callevik.activities.cloud.GetCurrentAccountResult
import com.callevik.activities.cloud.GetFilesResponse
import com.callevik.activities.cloud.UploadApiResponse
import com.callevik.adapter.cloud.GoogleDriveFileItem
import com.callevik.adapter.cloud.GoogleDriveFolderItem
import com.callevik.gallery.MediaFolder
import com.callevik.model.assets.CommonFile
import com.callevik.model.assets.CommonObject
import com.callevik.receiver.DownloadProgressEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

/**
 * Every blocking Drive call in this class runs on ioDispatcher, which defaults to Dispatchers.IO.
 */
class GoogleDriveFileManager(
    @ApplicationContext val context: Context,
    googleDriveUserManager: CloudUserManager,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : CloudFileManager {

    /**
     * Because the client is lazy, the credential is read on first Drive access, not at
     * construction; the cast throws ClassCastException if the user manager is not a
     * GoogleDriveUserManager.
     */
    private val driveService: Drive by lazy {
        val transport = NetHttpTransport()
        val jsonFactory: JsonFactory = GsonFactory()
        @Suppress("UNCHECKED_CAST")
        val credential = (googleDriveUserManager as GoogleDriveUserManager).credential

        // If the ROOT_URL_PROPERTY system property is unset, the client uses Drive's default root
        // URL.
        return@lazy Drive.Builder(transport, jsonFactory, credential)
            .setApplicationName("CalleVikAndroid/4.0")
            .setRootUrl(System.getProperty(ROOT_URL_PROPERTY) ?: Drive.DEFAULT_ROOT_URL)
            .build()
    }

    companion object {
        /**
         * The system property that, when set, replaces Drive's root URL (ending in "/"), e.g. to
         * point the Drive calls at a local test server.
         */
        const val ROOT_URL_PROPERTY = "callevik.drive.root_url"
    }

    @Suppress("ReplaceCall")
    override suspend fun getFiles(folderPath: String): Flow<GetFilesResponse.Success> = flow {
        // An empty path is mapped to Drive's "root" alias for the top-level folder.
        val parent = folderPath.ifEmpty { "root" }

        val folders = mutableListOf<GoogleDriveFolderItem>()
        val files = mutableListOf<GoogleDriveFileItem>()
        val result = mutableListOf<CommonObject>()

        // Only the root query also matches items shared with the user; both queries keep just
        // folders, image types and video types.
        val driveSearchQueryFoldersAndImages = if (parent == "root")
            "(('$parent' in parents) or (sharedWithMe)) and " +
                    "(mimeType='application/vnd.google-apps.folder' " +
                    "or mimeType contains 'image/' " +
                    "or mimeType contains 'video/')"
        else
            "'$parent' in parents and " +
                    "(mimeType='application/vnd.google-apps.folder' " +
                    "or mimeType contains 'image/' " +
                    "or mimeType contains 'video/')"

        withContext(ioDispatcher) {
            val children = mutableListOf<File>()
            var pageToken: String? = null
            // Each page's nextPageToken is passed to the next request, and a null token ends the
            // loop; orEmpty covers a page that carries no files list.
            do {
                val page = driveService.files().list().apply {
                    q = driveSearchQueryFoldersAndImages
                    spaces = "drive"
                    // Only the listed fields are requested, so any other property on the returned
                    // File objects stays null.
                    fields = "nextPageToken, files(id, name, " +
                            "size, parents, mimeType, " +
                            "webViewLink, webContentLink, " +
                            "thumbnailLink)"
                    this.pageToken = pageToken
                }.execute()
                children.addAll(page.files.orEmpty())
                pageToken = page.nextPageToken
            } while (pageToken != null)

            for (gdFile in children) {
                // Children are split into folders and media; a non-folder whose type starts with
                // neither image nor video is dropped.
                if (gdFile.mimeType == "application/vnd.google-apps.folder") {
                    folders.add(GoogleDriveFolderItem(gdFile))
                } else {
                    val mime = gdFile.mimeType
                    if (mime.startsWith("image") || mime.startsWith("video"))
                        files.add(GoogleDriveFileItem(gdFile))
                }
            }
        }

        // Folders are sorted case-insensitively, with null names first; for example "b" and "A"
        // become "A", "b". Media files keep the order the API returned them in.
        result.addAll(folders.sortedBy { it.name?.lowercase() })
        result.addAll(files)

        // The flow emits exactly once, after every page has been read.
        emit(GetFilesResponse.Success(result))
    }

    override suspend fun upload(
        folderId: String,
        file: CommonFile,
        inputStream: InputStream
    ): UploadApiResponse =
        withContext(ioDispatcher) {
            try {
                // Records whether the listener has already posted full progress, so the final 1.0
                // event is not sent twice.
                var completed = false

                // Escape backslashes and quotes so the name stays a single query literal
                val escapedName = file.name?.replace("\\", "\\\\")?.replace("'", "\\'")
                // For folder abc and name it's, this becomes 'abc' in parents and name = 'it\'s' and trashed = false.
                val driveSearchQueryFolders = "'$folderId' in parents and name = '$escapedName' and trashed = false"
                // If a non-trashed file with the same name is already in the folder, the method
                // returns Success without uploading anything.
                val foundFiles = driveService.files().list().apply {
                    q = driveSearchQueryFolders
                }.execute().files

                if (foundFiles.isNotEmpty()) {
                    return@withContext UploadApiResponse.Success
                }

                val fileMetadata = File().apply {
                    name = file.name
                    parents = listOf(folderId)
                }

                val streamContent = InputStreamContent(file.mimeType, inputStream).apply {
                    // A length of -1 tells the client library that the content length is unknown.
                    length = file.size ?: -1
                }
                val driveRequest = driveService.files().create(fileMetadata, streamContent)

                driveRequest.mediaHttpUploader.apply {
                    // Progress is reported only when the size is known; for example, 512 of 1024
                    // bytes uploaded posts 0.5.
                    progressListener = MediaHttpUploaderProgressListener { uploader ->
                        file.size?.let { size ->
                            val progress = uploader.numBytesUploaded.toDouble() / size.toDouble()
                            EventBus.getDefault().post(DownloadProgressEvent(progress))
                            if (progress == 1.0) completed = true
                        }
                    }
                }

                // execute blocks until the upload finishes; a completion event is then posted if
                // the listener never reached 1.0, for example when the size is null.
                driveRequest.execute()
                if (!completed) EventBus.getDefault().post(
                    DownloadProgressEvent(
                        1.0
                    )
                )

                return@withContext UploadApiResponse.Success
            } catch (ioException: IOException) {
                // Only IOException becomes Failure; any other exception propagates to the caller.
                return@withContext UploadApiResponse.Failure(ioException)
            }

        }

    override suspend fun download(
        file: CommonFile,
        destinationFolder: MediaFolder
    ): DownloadFileTaskResult =
        withContext(ioDispatcher) {
            try {
                val progressListener =
                    Utils.StreamProgressListener { downloaded: Long, total: Long ->
                        val progress = downloaded.toDouble() / total.toDouble()
                        EventBus.getDefault().post(DownloadProgressEvent(progress))
                    }

                // The indexed get on the file id, followed by executeMediaAsInputStream, fetches
                // the file's content rather than its metadata.
                val inputStream: InputStream = driveService.files()[file.id].executeMediaAsInputStream()

                // Writing the stream to the destination path and volume happens here, and progress
                // is reported through the listener.
                FileOperations.saveMediaFile(
                    context, inputStream, file,
                    destinationFolder.path, destinationFolder.volumeName, progressListener
                )

                return@withContext DownloadFileTaskResult.Success
            } catch (exception: Exception) {
                return@withContext DownloadFileTaskResult.Error(exception)
            }
        }

    /**
     * Revoking does nothing for Drive.
     */
    override suspend fun revokeAuth() {}

    override suspend fun getUserEmail(): GetCurrentAccountResult {
        // The email is the name of the last signed-in Google account; if there is no account,
        // Error is returned.
        val email =
            GoogleSignIn.getLastSignedInAccount(context)?.account?.name ?: return GetCurrentAccountResult
                .Error(
                    Exception("No account")
                )
        return GetCurrentAccountResult.Success(email)
    }
}
