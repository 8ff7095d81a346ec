/*
 * Sign-up screen that checks the email and password on the device before calling presenter.signUp.
 * The presenter reports back through render, which shows or hides a progress dialog, shows errors,
 * and closes the screen once the response is a User. The toolbar's up button also closes the
 * screen.
 */
package com.callevik.activity.photobolt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import com.callevik.R
import com.callevik.Utils
import com.callevik.databinding.PbRegisterActivityBinding
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.photobolt.PBSignUpPresenter

class PBRegisterActivity : PBBaseActivity(), Presenter.View {

  private lateinit var binding: PbRegisterActivityBinding
  private lateinit var presenter: PBSignUpPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PbRegisterActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initialize()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Checks run in order: the keyboard closes first, then empty fields are reported, and only then
   * is the email format checked. For example, an empty password shows the empty-fields message
   * even when the email is malformed. The presenter is called only when both checks pass.
   */
  private fun onClickRegisterButton() {
    val email = binding.etEmail.text.toString()
    val password = binding.etPassword.text.toString()
    Utils.closeKeyboard(this, currentFocus)

    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
      displayMessage(getString(R.string.ls_register_email_password_empty))
    } else {
      if (!Utils.isEmailValid(email)) {
        displayMessage(getString(R.string.ls_register_invalid_email))
      } else {
        presenter.signUp(email, password)
      }
    }
  }

  private fun initialize() {
    setupToolbar()
    setTitle(R.string.pb_register_acticity_title_text)
    binding.btnRegister.setOnClickListener {
      onClickRegisterButton()
    }
    // Set after the click listener, which is safe because no click can be handled before onCreate
    // returns.
    presenter = PBSignUpPresenter(this, CalleVikInjector().signUp())
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.lyToolbar.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
  }

  /**
   * Errors dismiss the dialog before showing the message. A success whose response is not a User
   * only dismisses the dialog and keeps the screen open.
   */
  override fun render(state: Presenter.View.State) {
    when (state) {
      Presenter.View.State.Loading -> displayProgressDialog()
      is Presenter.View.State.Error -> {
        dismissProgressDialog()
        displayError(state.error)
      }
      is Presenter.View.State.Success<*> -> {
        dismissProgressDialog()
        if (state.response is User) {
          finish()
        }
      }
    }
  }

  companion object {

    /**
     * Carries no extras; the screen needs no input to start.
     */
    fun getCallingIntent(context: Context): Intent {
      return Intent(context, PBRegisterActivity::class.java)
    }
  }
}
