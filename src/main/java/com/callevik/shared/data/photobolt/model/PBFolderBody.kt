/*
 * Serializable model holding a nullable title and a category that defaults to 1.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PBFolderBody(val title: String?, val category: Int = 1)
