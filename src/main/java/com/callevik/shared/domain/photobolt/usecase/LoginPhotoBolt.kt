/*
 * Calls PhotoBoltApi in this order: login, then registerDevice with the login's device identifier,
 * then me, whose User is returned; if any call throws, the later calls do not run.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBUserLogin
import com.callevik.shared.data.photobolt.model.User

class LoginPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(userLogin: PBUserLogin): User {
        api.login(userLogin)

        api.registerDevice(userLogin.deviceIdentifier)

        val userRefreshed = api.me()

        return userRefreshed
    }

}
