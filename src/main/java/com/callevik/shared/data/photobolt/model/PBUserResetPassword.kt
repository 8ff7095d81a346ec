/*
 * Serializable request body carrying only the email address for a password reset.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

@Serializable
data class PBUserResetPassword(
    val email: String
)
