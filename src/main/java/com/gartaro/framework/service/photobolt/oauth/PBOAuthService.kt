/*
 * Contract for reading and deleting the single stored OAuth token.
 */
package com.gartaro.framework.service.photobolt.oauth

import com.callevik.shared.data.photobolt.model.Token

interface PBOAuthService {
    fun getCurrentToken(): Token?
    fun removeCurrentToken(): Boolean
}
