/*
 * Gson maps one thumbnail's height, width and url; both sizes are held as Longs.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("height") val height: Long,
    @SerializedName("width") val width: Long,
    @SerializedName("url") val url: String
)
