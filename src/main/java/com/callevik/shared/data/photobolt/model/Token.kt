package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OAuth token PhotoBolt answers sign-up, login and refresh with. createdAt is not sent by the
 * server: PhotoBoltApi.saveToken stamps it when the token is stored, and TokenInterceptor adds
 * expiresIn seconds to it to know when to refresh.
 */
@Serializable
data class Token(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") var refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Long = 0,
    @SerialName("token_type") val type: String? = null,
    @SerialName("created_at") var createdAt: String? = null
)
