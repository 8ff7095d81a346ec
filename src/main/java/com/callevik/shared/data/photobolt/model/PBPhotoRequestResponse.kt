package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed upload URL that the create-asset reply gives for the photo or its thumbnail; the file
 * is PUT to it as is. Null when the key is absent.
 */
@Serializable
data class PBPhotoRequestResponse(
    @SerialName("signed_request") val signedRequest: String? = null
)
