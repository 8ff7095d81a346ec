/*
 * Sends a password reset request for an email inside a coroutine started by launchInMain. The view
 * shows Loading, then Success with the use case's Boolean result, or Error with the caught
 * exception.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.domain.photobolt.usecase.ForgotPasswordPhotobolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

class PBForgotPassowordPresenter(
    private val view: Presenter.View,
    private val forgotPasswordUseCase: ForgotPasswordPhotobolt
) : Presenter() {

    fun forgotPassword(email: String): Job = launchInMain {
        view.render(Presenter.View.State.Loading)
        try {
            // A false result is still rendered as Success. Only a thrown Exception produces Error.
            val result: Boolean = forgotPasswordUseCase(email)
            view.render(Presenter.View.State.Success(result))
        } catch (e: Exception) {
            view.render(Presenter.View.State.Error(e))
        }
    }
}
