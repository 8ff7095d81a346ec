/*
 * Internal serializable holder that maps the JSON keys totalCount and assets onto count and a
 * PBFile list.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PBFilesResponse(
    @SerialName("totalCount")
    val count: Int,
    @SerialName("assets")
    val files: List<PBFile>
)
