/*
 * Creates a PBFile asset inside the given PBFolder by calling PhotoBoltApi.createAsset, and
 * returns its PBCreateAssetResponse unchanged.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBCreateAssetResponse
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder

class CreateAssetPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(asset: PBFile, folder: PBFolder): PBCreateAssetResponse {
        return api.createAsset(asset, folder)
    }

}
