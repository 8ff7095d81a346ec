/*
 * Serializable password-grant login payload: grant_type, username, password and scope carry
 * explicit JSON keys, while deviceIdentifier is serialized under its own property name.
 */
package com.callevik.shared.data.photobolt.model

import com.callevik.shared.domain.model.login.UserLogin
import com.callevik.shared.randomUUID
import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PBUserLogin(
        @SerialName("grant_type")
        val grantType: String,
        @SerialName("username")
        val username: String,
        @SerialName("password")
        val password: String,
        @SerialName("scope")
        val scope: String,
        val deviceIdentifier: String
) : UserLogin() {

    companion object {
        /**
         * Fixes grantType to "password" and scope to "email", and takes a new deviceIdentifier
         * from randomUUID on every call; JvmStatic lets Java call it as a static method.
         */
        @JvmStatic
        fun create(username: String, password: String): PBUserLogin = PBUserLogin(
                grantType = "password",
                username = username,
                password = password,
                scope = "email",
                deviceIdentifier = randomUUID()
        )
    }
}
