/*
 * Request body of asset ids to start a download; clientType defaults to getSystemName().
 */
package com.callevik.shared.data.photobolt.model

import com.callevik.shared.data.getSystemName
import kotlinx.serialization.Serializable

@Serializable
data class PBDownloadStartBody(
    val assets: List<Int>,
    val clientType: String = getSystemName()
)
