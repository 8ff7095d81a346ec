/*
 * Gson maps a parent reference's JSON keys driveId, driveType, id and path onto these four
 * strings.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class ParentReference(
    @SerializedName("driveId") val driveId: String,
    @SerializedName("driveType") val driveType: String,
    @SerializedName("id") val id: String,
    @SerializedName("path") val path: String
)
