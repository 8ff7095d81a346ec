/*
 * Passes an album URI to the API's verifyAlbum call and returns its PBFolder unchanged.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBFolder

class VerifyAlbumPhotoBolt(
    private val api: PhotoBoltApi
) {
    suspend operator fun invoke(albumUri: String): PBFolder {
        return api.verifyAlbum(albumUri)
    }
}
