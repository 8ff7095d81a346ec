/*
 * Drives a sign-up screen the same way: signUp renders Loading, builds a PBUserRegister, passes it
 * to the SignUpPhotoBolt use case, then renders Success with its result or Error with any
 * Exception.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBUserRegister
import com.callevik.shared.domain.photobolt.usecase.SignUpPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain

class PBSignUpPresenter(
    private val view: View,
    private val signUpUseCase: SignUpPhotoBolt,
) : Presenter() {
    fun signUp(
        email: String,
        password: String
    ) = launchInMain {
        with(view) {
            render(View.State.Loading)
            // PBUserRegister.create is inside the try, so its failures render as Error too.
            try {
                val login = PBUserRegister.create(email, password)
                val user = signUpUseCase(login)
                render(View.State.Success(user))
            } catch (e: Exception) {
                render(View.State.Error(e))
            }
        }
    }
}
