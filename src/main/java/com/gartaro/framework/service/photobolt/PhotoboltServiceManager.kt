/*
 * Answers account questions for Photobolt by combining the token held by PBOAuthService with the
 * User saved in userStorage under one fixed key.
 */
package com.gartaro.framework.service.photobolt

import com.gartaro.framework.service.photobolt.oauth.PBOAuthService
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.data.photobolt.model.PBUserLogin
import com.callevik.shared.data.photobolt.model.PBUserRegister
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.domain.Storage
import com.callevik.shared.domain.model.BaseCommonService
import com.callevik.shared.domain.model.Service

class PhotoboltServiceManager(
    private val oAuthService: PBOAuthService,
    private val userStorage: Storage<User>
) : BaseCommonService(),
    Service<PBUserLogin, PBUserRegister, PBFolder, PBFile> {

    companion object {
        private const val USER_STORAGE_KEY = "user.storage.key"
    }

    override fun getCurrentUser(): User? = userStorage.get(USER_STORAGE_KEY, User.serializer())

    /**
     * Only checks that a token is stored, not whether it is still valid.
     */
    override fun isAuthorized(): Boolean = oAuthService.getCurrentToken() != null

    /**
     * Clears the token before the saved user; the Boolean result of the token removal is ignored.
     */
    override fun logout() {
        oAuthService.removeCurrentToken()
        userStorage.remove(USER_STORAGE_KEY)
    }
}
