/*
 * Creates an album from a PBFolder and returns the PBFolder that PhotoBoltApi gives back.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBFolder

class CreateAlbumPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(folder: PBFolder): PBFolder {
        return api.createAlbum(folder)
    }

}
