/*
 * Fetches the current User again through PhotoBoltApi.me and returns it unchanged.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.User

class RefreshUserInformationPhotoBolt(private val api: PhotoBoltApi) {

    suspend operator fun invoke(): User {
        return api.me()
    }

}
