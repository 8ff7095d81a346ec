/*
 * Starts a download for a list of asset ids through PhotoBoltApi and returns the
 * PBDownloadStartResponse.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBDownloadStartResponse

class DownloadStartPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(assetIds: List<Int>): PBDownloadStartResponse {
        return api.downloadStart(assetIds)
    }

}
