/*
 * Gson-mapped creation and last-modified timestamps, kept as raw strings without parsing.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class FileSystemInfo (
    @SerializedName("createdDateTime")
    val createdDateTime: String,

    @SerializedName("lastModifiedDateTime")
    val lastModifiedDateTime: String
)
