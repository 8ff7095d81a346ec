/*
 * Base activity for the album screens, turning errors into toasts, logging the user out on an
 * unauthorized error, and keeping one progress dialog that subclasses show and dismiss around
 * presenter work.
 */
package com.callevik.activity.photobolt

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.widget.Toast
import com.callevik.R
import com.callevik.activity.CalleVikBaseActivity
import com.callevik.shared.data.photobolt.model.PBNetworkError
import com.callevik.shared.domain.model.error.ErrorCore
import com.callevik.shared.presentation.CalleVikInjector

open class PBBaseActivity : CalleVikBaseActivity() {

    private lateinit var progressDialog: ProgressDialog

    fun displayError(errorCore: ErrorCore<*>) {
        val message = errorCore.message

        // User-exists and album-not-found errors show their message as given, unauthorized errors
        // log out, and every other cause hides the dialog and shows the message or a generic text
        // when it is null or empty.
        when (errorCore.cause) {
            is PBNetworkError.PBException.UserAlreadyExistException,
            is PBNetworkError.PBException.AlbumNotExistException -> displayMessage(message)

            is PBNetworkError.PBException.UserUnauthorizedException -> logoutUser()

            else -> {
                dismissProgressDialog()

                if (TextUtils.isEmpty(message)) {
                    displayMessage(getString(R.string.ls_generic_error_message))
                } else {
                    displayMessage(message)
                }
            }
        }
    }

    fun displayError(throwable: Throwable?) {
        // A null throwable is ignored; any other is wrapped by ErrorCore.of and routed through the
        // mapping above.
        throwable ?: return

        val error = ErrorCore.of(throwable)

        displayError(error)
    }

    private fun logoutUser() {
        // Clears the stored token and user, then opens the send-to-someone screen with CLEAR_TOP
        // so the activities above an existing instance of it are removed.
        CalleVikInjector().tokenStorage.remove("token.storage.key")
        CalleVikInjector().userStorage.remove("user.storage.key")

        val intent = PBSendToSomeoneActivity.getCallingIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        startActivity(intent)
    }

    fun displayMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun displayProgressDialog() {
        // The dialog is created once per activity, indeterminate, with a custom layout and a
        // transparent window background; later calls only show it again.
        if (!::progressDialog.isInitialized) {
            progressDialog = ProgressDialog.show(
                this,
                null,
                null,
                true
            )

            progressDialog.setOnDismissListener(null)
            progressDialog.setContentView(R.layout.dialog_global_progress)
            progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        progressDialog.show()
    }

    fun dismissProgressDialog() {
        // Makes dismissal a no-op before the first display or while the dialog is already hidden.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
