/*
 * Drives a login screen: login renders Loading, builds a PBUserLogin, passes it to the use case,
 * then renders Success with the returned user or Error with any Exception. logout removes the
 * stored token and user entries.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBUserLogin
import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.domain.Storage
import com.callevik.shared.domain.photobolt.usecase.LoginPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain

class PBLoginPresenter(
    private val view: View,
    private val tokenStorage: Storage<Token>,
    private val userStorage: Storage<User>,
    private val loginUseCase: LoginPhotoBolt,
) : Presenter() {
    fun login(
        email: String,
        password: String
    ) = launchInMain {
        with(view) {
            render(View.State.Loading)
            // Creating PBUserLogin is inside the try as well, so its failures also render as
            // Error.
            try {
                val login = PBUserLogin.create(email, password)
                val user = loginUseCase(login)
                render(View.State.Success(user))
            } catch (e: Exception) {
                render(View.State.Error(e))
            }
        }
    }

    fun logout() {
        // Runs directly rather than inside launchInMain; only entries under these exact keys are
        // removed.
        tokenStorage.remove("token.storage.key")
        userStorage.remove("user.storage.key")
    }
}
