/*
 * Passes the target url and local file path straight to the API's asset upload.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi

class UploadAssetPhotoBolt(
    private val api: PhotoBoltApi
) {
    suspend operator fun invoke(url: String, filePath: String) {
        api.uploadAsset(url, filePath)
    }
}
