/*
 * Passes the album uri to PhotoBoltApi.deleteAlbum without any checks and returns its
 * PBDeleteFolderResponse as it is.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBDeleteFolderResponse

/**
 * Delete an album by uri
 */
class DeleteAlbumPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(albumUri: String): PBDeleteFolderResponse {
        return api.deleteAlbum(albumUri)
    }

}
