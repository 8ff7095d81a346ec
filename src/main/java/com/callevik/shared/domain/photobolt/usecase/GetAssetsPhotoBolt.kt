/*
 * Lists the PBFile assets of the album at albumUri by calling PhotoBoltApi.getAssets.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBFile

class GetAssetsPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(albumUri: String): List<PBFile> {
        return api.getAssets(albumUri)
    }

}
