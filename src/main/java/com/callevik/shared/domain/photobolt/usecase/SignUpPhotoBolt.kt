/*
 * Runs three API calls in order: sign-up, device registration with the form's device identifier,
 * and me(), whose user is returned.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBUserRegister
import com.callevik.shared.data.photobolt.model.User

class SignUpPhotoBolt(
    private val api: PhotoBoltApi
) {
    suspend operator fun invoke(userRegister: PBUserRegister): User {
        api.signUp(userRegister)
        api.registerDevice(userRegister.deviceIdentifier)
        return api.me()
    }
}
