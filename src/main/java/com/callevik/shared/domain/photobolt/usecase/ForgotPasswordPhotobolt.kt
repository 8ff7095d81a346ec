/*
 * Sends a forgot-password request for the email and returns true only when the HTTP status is 2xx.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import io.ktor.http.isSuccess

class ForgotPasswordPhotobolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(email: String): Boolean {
        return api.forgotPassword(email).status.isSuccess()
    }

}
