package com.callevik.activities.cloud

import com.callevik.gallery.MediaFolder
import com.callevik.model.assets.CommonFile
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

/**
 * Each operation returns a result type instead of a bare value. Failures therefore arrive as
 * values the caller must branch on. getFiles streams responses as a Flow, and download writes into
 * a local media folder.
 */
interface CloudFileManager {

    /**
     * Fetches the email of the cloud account currently being used
     *
     * Should only be used when isAuthenticated is true.
     */
    suspend fun getUserEmail(): GetCurrentAccountResult

    /**
     * Deletes the authentication credentials
     */
    suspend fun revokeAuth()

    /**
     * Fetches the files and folders in the given folder.
     *
     * Should only be called when isAuthenticated is true
     */
    suspend fun getFiles(folderPath: String): Flow<GetFilesResponse>

    /**
     * Upload a file to the given folder.
     *
     * @param folderId The folder where to store the file.
     * @param file Information about the file being uploaded, stored in CommonFile format
     * @param inputStream The InputStream, used to read the actual contents of the file
     *
     */
    suspend fun upload (
        folderId: String,
        file: CommonFile,
        inputStream: InputStream,
    ): UploadApiResponse

    /**
     * Downloads a needed file to the local device
     */
    suspend fun download(
        file: CommonFile,
        destinationFolder: MediaFolder,
    ): DownloadFileTaskResult
}
