/*
 * Decodes a create-asset reply into the created file plus its photo and thumb request details,
 * each nullable.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PBCreateAssetResponse(
    val asset: PBFile?, @SerialName("photo_request") val photoRequest: PBPhotoRequestResponse?,
    @SerialName("thumb_request") val thumbRequest: PBPhotoRequestResponse?
)
