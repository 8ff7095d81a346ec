/*
 * Groups large, medium and small Thumbnail entries, each read by Gson from its matching key.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class ThumbnailsData(
    @SerializedName("large") val large: Thumbnail,
    @SerializedName("medium") val medium: Thumbnail,
    @SerializedName("small") val small: Thumbnail
)
