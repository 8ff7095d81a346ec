/*
 * Screen that takes an email address, checks it locally, and asks PBForgotPassowordPresenter to
 * request a password reset. onCreate inflates the layout and then calls initialize, which wires
 * the send button and creates the presenter with this activity as its view. onDestroy detaches the
 * view again. The presenter reports back through render: Loading shows a progress dialog, Error
 * dismisses it and shows the error, and Success shows a dialog whose OK button closes the screen.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevik.R
import com.callevik.Utils
import com.callevik.databinding.PbForgotPasswordActivityBinding
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBForgotPassowordPresenter

class PBForgotPasswordActivity : PBBaseActivity(), Presenter.View {
    private lateinit var binding: PbForgotPasswordActivityBinding
    private lateinit var presenter: PBForgotPassowordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbForgotPasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is lateinit and is assigned only in initialize, so this relies on onCreate
        // having run to the end.
        presenter.detachView()
    }

    /**
     * The empty check runs before the format check, so a blank field gets the "enter your email"
     * message rather than "invalid email". Only an address that passes Utils.isEmailValid reaches
     * the presenter.
     */
    private fun onClickSendButton() {
        val email = binding.etEmail.text.toString()
        Utils.closeKeyboard(this, currentFocus)
        if (TextUtils.isEmpty(email)) {
            displayMessage(getString(R.string.ls_pb_forgot_password_correct_email))
        } else if (!Utils.isEmailValid(email)) {
            displayMessage(getString(R.string.ls_register_invalid_email))
        } else {
            presenter.forgotPassword(email)
        }
    }

    private fun initialize() {
        setupToolbar()
        title = getString(R.string.ls_pb_forgot_password_title)
        binding.btnSend.setOnClickListener{ onClickSendButton() }
        presenter = PBForgotPassowordPresenter(this, CalleVikInjector().forgotPassword())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any Success<*> payload leads to the same dialog because its content is never read. Any other
     * state is ignored.
     */
    override fun render(state: Presenter.View.State) {
        if (state == Presenter.View.State.Loading) {
            displayProgressDialog()
        } else if (state is Presenter.View.State.Error) {
            dismissProgressDialog()
            displayError(state.error)
        } else if (state is Presenter.View.State.Success<*>) {
            dismissProgressDialog()
            // Because the dialog is not cancelable, back presses and outside taps can't dismiss
            // it, so OK, which calls finish, is its only exit.
            val alertDialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this@PBForgotPasswordActivity)
                .setMessage(getString(R.string.ls_pb_forgot_password_instructions_msg))
                .setTitle(getString(R.string.ls_pb_forgot_password_instructions_title))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            alertDialog.show()
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras. PBLoginActivity opens this screen through it
         * from its forgot-password link.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, PBForgotPasswordActivity::class.java)
        }
    }
}
