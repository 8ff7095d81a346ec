/*
 * Gson-mapped creator record pairing an application with a user.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class CreatedBy (
    @SerializedName("application")
    val application: Application,

    @SerializedName("user")
    val user: User
)
