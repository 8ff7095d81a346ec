/*
 * Reports a finished download id to PhotoBoltApi and returns its PBDownloadStartResponse reply.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBDownloadStartResponse

class DownloadCompletedPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(downloadId: Int): PBDownloadStartResponse {
        return api.downloadCompleted(downloadId)
    }

}
