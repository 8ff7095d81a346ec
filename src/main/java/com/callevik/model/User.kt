/*
 * Gson maps a user's displayName and id JSON keys onto two strings.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("id") val id: String,
)
