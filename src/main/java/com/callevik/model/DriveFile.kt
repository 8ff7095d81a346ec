/*
 * Gson-mapped file facet holding its MIME type and hash set.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class DriveFile (
    @SerializedName("mimeType")
    val mimeType: String,

    @SerializedName("hashes")
    val hashes: Hashes
)
