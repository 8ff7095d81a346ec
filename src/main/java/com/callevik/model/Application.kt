/*
 * Gson-mapped display name and id of an application.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class Application (
    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("id")
    val id: String
)
