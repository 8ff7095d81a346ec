/*
 * Holds a folder-deletion reply; the JSON key deleted fills count, defaulting to 0.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PBDeleteFolderResponse {
    @SerialName("deleted") var count: Int = 0
}
