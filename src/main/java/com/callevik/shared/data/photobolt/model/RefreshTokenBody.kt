/*
 * Refresh request body serialized under snake_case keys; grant_type defaults to refresh_token, so
 * callers pass only the token.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenBody(
    @SerialName("grant_type") val grantType: String = "refresh_token",
    @SerialName("refresh_token") val refreshToken: String
)
