/*
 * JSON albums reply; missing fields leave totalCount at -1 and albums empty.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

@Serializable
class AlbumsResponse {
    val totalCount: Int = -1
    val albums: List<PBFolder> = listOf()
}
