/*
 * Tells PhotoBoltApi that the asset was uploaded into the given album.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi

class AssetUploadedPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(albumUri: String, assetUri: String) {
        api.assetUploaded(albumUri, assetUri)
    }

}
