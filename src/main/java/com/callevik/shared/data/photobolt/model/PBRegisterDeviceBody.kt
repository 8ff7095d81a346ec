package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.Serializable

/**
 * Body of users/registerdevice: {"deviceId": "..."}.
 */
@Serializable
data class PBRegisterDeviceBody(
    val deviceId: String
)
