/*
 * Gson reads only the commentCount key from a reactions object here.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class Reactions(
    @SerializedName("commentCount") val commentCount: Int
)
