/*
 * Keeps the OAuth token in a Storage under one fixed key, reading it with Token's serializer and
 * deleting it by that key.
 */
package com.gartaro.framework.service.photobolt.oauth

import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.domain.Storage
import com.callevik.shared.domain.model.BaseCommonService

class PBOAuthServiceManager(
    private val tokenStorage: Storage<Token>
) : BaseCommonService(),
    PBOAuthService {

    companion object {
        private const val TOKEN_STORAGE_KEY = "token.storage.key"
    }

    override fun getCurrentToken(): Token? {
        return tokenStorage.get(TOKEN_STORAGE_KEY, Token.serializer())
    }

    /**
     * Passes through the storage's Boolean result of the removal.
     */
    override fun removeCurrentToken(): Boolean {
        return tokenStorage.remove(TOKEN_STORAGE_KEY)
    }
}
