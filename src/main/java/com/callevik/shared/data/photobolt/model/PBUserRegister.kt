/*
 * Holds the serializable registration payload of email, password and device identifier; the
 * private constructor means every instance comes from create.
 */
package com.callevik.shared.data.photobolt.model

import com.callevik.shared.domain.model.register.UserRegister
import com.callevik.shared.randomUUID
import kotlin.jvm.JvmStatic
import kotlinx.serialization.Serializable

@Serializable
class PBUserRegister private constructor(
    val email: String,
    val password: String,
    val deviceIdentifier: String
) : UserRegister() {

    companion object {
        @JvmStatic
        fun create(email: String, password: String): PBUserRegister {
            // Each call takes a new identifier from randomUUID rather than reusing a stored one.
            return PBUserRegister(
                email = email,
                password = password,
                deviceIdentifier = randomUUID()
            )
        }
    }
}
