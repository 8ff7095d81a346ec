/*
 * Sign-in screen that validates email and password locally, asks PBLoginPresenter to log in, and
 * handles the outcome in render. Callers build it with getCallingIntent, whose flag decides
 * whether the sign-up link appears. The forgot-password and sign-up links start those screens. A
 * Success carrying a User finishes the screen with RESULT_OK, which a caller that started it for a
 * result can check. Every Error shows a message and then calls presenter.logout.
 */
package com.callevik.activity.photobolt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.callevik.R
import com.callevik.Utils
import com.callevik.databinding.PbLoginActivityBinding
import com.callevik.shared.data.photobolt.model.PBNetworkError
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBLoginPresenter

class PBLoginActivity : PBBaseActivity(), Presenter.View {
    private lateinit var binding: PbLoginActivityBinding
    private lateinit var presenter: PBLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PbLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onClickForgotPasswordButton() {
        startActivity(PBForgotPasswordActivity.getCallingIntent(this))
    }

    private fun onClickSignUp() {
        startActivity(PBRegisterActivity.getCallingIntent(this))
    }

    /**
     * Empty fields are checked before the email format. A blank password with a valid email
     * therefore gets the same "empty" message as a blank email. Only input that passes both checks
     * reaches presenter.login.
     */
    private fun onClickLoginButton() {
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        Utils.closeKeyboard(this, currentFocus)
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            displayMessage(getString(R.string.ls_register_email_password_empty))
        } else if (!Utils.isEmailValid(email)) {
            displayMessage(getString(R.string.ls_register_invalid_email))
        } else {
            presenter.login(email, password)
        }
    }

    private fun initialize() {
        setupToolbar()
        setTitle(R.string.pb_login_activity_title_text)
        binding.tvForgotPassword.setOnClickListener{ onClickForgotPasswordButton() }
        binding.tvSignup.setOnClickListener{ onClickSignUp() }
        binding.btnLogin.setOnClickListener{ onClickLoginButton() }
        // A missing extra defaults to false. This code only ever makes the link visible and never
        // hides it.
        if (intent.getBooleanExtra(EXTRA_SHOW_SIGNUP_BTN, false)) {
            binding.tvSignup.visibility = View.VISIBLE
        }
        // Each CalleVikInjector() call builds a new injector, so the three dependencies come
        // from separate instances.
        presenter = PBLoginPresenter(this, CalleVikInjector().tokenStorage, CalleVikInjector().userStorage, CalleVikInjector().login())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.lyToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Both Error and Success dismiss the progress dialog that Loading opened before they do
     * anything else.
     */
    override fun render(state: Presenter.View.State) {
        if (state == Presenter.View.State.Loading) {
            displayProgressDialog()
        } else if (state is Presenter.View.State.Error) {
            dismissProgressDialog()
            val error = state as Presenter.View.State.Error

            // Only DeviceLimitReachedException is shown through displayError. Every other error is
            // mapped to the generic login-failure string.
            if (error.error is PBNetworkError.PBException.DeviceLimitReachedException) {
                displayError(error.error)
            } else {
                displayMessage(getString(R.string.ls_login_user_error))
            }
            // logout runs after every error, whichever message was shown.
            presenter.logout()
        } else if (state is Presenter.View.State.Success<*>) {
            dismissProgressDialog()
            // A Success whose response is not a User leaves the screen open with no result set.
            if (state.response is User) {
                setResult(Activity.RESULT_OK)
                finish()

            }
        }
    }

    companion object {

        /**
         * Read in initialize. Because it is private, callers can only set it through
         * getCallingIntent.
         */
        private const val EXTRA_SHOW_SIGNUP_BTN = "extra.show.signup.btn"
        /**
         * Not used inside this class. It is exposed for callers that start this screen for a
         * result.
         */
        const val REQUEST_CODE = 2210

        @JvmStatic
        fun getCallingIntent(context: Context?, showSignupBtn: Boolean): Intent {
            val intent = Intent(context, PBLoginActivity::class.java)
            intent.putExtra(EXTRA_SHOW_SIGNUP_BTN, showSignupBtn)
            return intent
        }
    }
}
