/*
 * Declares session operations for a backend, generic over login, registration, folder and file
 * types: logout, an authorization check, and a nullable current User.
 */
package com.callevik.shared.domain.model

import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.domain.model.assets.CommonFile
import com.callevik.shared.domain.model.assets.CommonFolder
import com.callevik.shared.domain.model.login.UserLogin
import com.callevik.shared.domain.model.register.UserRegister

interface Service<L : UserLogin, R : UserRegister, F : CommonFolder, T : CommonFile> {
    fun logout()

    fun isAuthorized(): Boolean

    fun getCurrentUser(): User?
}
