/*
 * Gson-mapped image dimensions, height and width, as Long values.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class Image (
    @SerializedName("height")
    val height: Long,

    @SerializedName("width")
    val width: Long
)
