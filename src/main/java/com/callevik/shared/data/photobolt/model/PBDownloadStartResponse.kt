/*
 * Serializable holder for one integer id, decoded from a download-start payload.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

@Serializable
data class PBDownloadStartResponse(
    val id: Int
)
