/*
 * Gson-mapped content digests of a file: quickXor, SHA-1 and SHA-256, as strings.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class Hashes (
    @SerializedName("quickXorHash")
    val quickXorHash: String,

    @SerializedName("sha1Hash")
    val sha1Hash: String,

    @SerializedName("sha256Hash")
    val sha256Hash: String
)
