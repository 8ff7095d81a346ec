/*
 * Fetches the album list from PhotoBoltApi and returns the PBFolder items unchanged.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBFolder

class GetAlbumsPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(): List<PBFolder> {
        return api.getAlbums()
    }

}
