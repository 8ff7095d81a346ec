/*
 * Holds one asset's metadata as plain values, which kotlinx serialization can encode.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its field key.
 */
@Serializable
data class PBCreateAssetBody(
    val assetType: Int,
    val contentType: String?,
    val filename: String?,
    val size: Long,
    val height: Float,
    val width: Float,
    val dateTaken: String?,
    val duration: Int,
    val caption: String?,
    val latitude: Float,
    val longitude: Float
)
