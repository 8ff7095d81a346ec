/*
 * Gives callers one object per provider that passes authentication calls to a CloudUserManager and
 * file calls to a CloudFileManager, adding no logic of its own. Callers should check
 * isAuthenticated before getUserEmail or getFiles, as the file manager requires.
 */
package com.callevik.activities.cloud

import android.app.Activity
import android.content.Intent
import com.callevik.gallery.MediaFolder
import com.callevik.model.assets.CommonFile
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CloudRepository @Inject constructor(
    private val userManager: CloudUserManager,
    private val fileManager: CloudFileManager
) {
    suspend fun onResume(data: Intent?): Boolean {
        return userManager.onResume(data)
    }

    fun isAuthenticated(): Boolean {
        return userManager.isAuthenticated()
    }

    suspend fun getUserEmail(): GetCurrentAccountResult {
        return fileManager.getUserEmail()
    }

    suspend fun authenticate(activity: Activity) {
        userManager.authenticate(activity)
    }

    suspend fun getFiles(folderPath: String): Flow<GetFilesResponse> {
        return fileManager.getFiles(folderPath)
    }

    suspend fun upload(folderId: String, file: CommonFile, inputStream: InputStream): UploadApiResponse {
        return fileManager.upload(folderId, file, inputStream)
    }

    suspend fun download(file: CommonFile, destinationFolder: MediaFolder): DownloadFileTaskResult {
        return fileManager.download(file, destinationFolder)
    }

    /**
     * Clears the user manager's stored session first, then calls the file manager's revokeAuth.
     */
    suspend fun logout() {
        userManager.logout()
        fileManager.revokeAuth()
    }
}
