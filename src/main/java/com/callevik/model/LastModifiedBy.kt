/*
 * Gson-mapped record of the application and user behind the last change.
 */
package com.callevik.model

import com.google.gson.annotations.SerializedName

data class LastModifiedBy (
    @SerializedName("application")
    val application: Application,

    @SerializedName("user")
    val user: User
)
