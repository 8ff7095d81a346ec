/*
 * Streams the asset at url into the given ByteWriteChannel through PhotoBoltApi, and returns the
 * API's success flag.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import io.ktor.utils.io.ByteWriteChannel

class DownloadAssetPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(url: String, fileChannel: ByteWriteChannel): Boolean {
        return api.downloadAsset(url, fileChannel)
    }

}
