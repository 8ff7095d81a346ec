/*
 * Gives typed access to the views of the pb_login_activity layout: a FrameLayout root, a login
 * button, email and password fields, a logo, an included toolbar, and forgot-password and sign-up
 * labels. The inflate overloads inflate the layout and pass it to bind. bind resolves the seven
 * children by id in field order, wraps the toolbar in a ToolbarBinding, and either builds the
 * instance or throws, naming the first missing id. Callers show getRoot and attach listeners or
 * read input through the public fields.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbLoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView logo;

  /**
   * A nested binding, built from the view under R.id.lyToolbar, through which the toolbar's own
   * children are reached.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignup;

  private PbLoginActivityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull ImageView logo, @NonNull ToolbarBinding lyToolbar,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.logo = logo;
    this.lyToolbar = lyToolbar;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a requested attach is done by addView so that the
    // binding still receives the inflated root. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.pb_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if et_password and
    // tv_signup are both absent, the email lookup succeeds, the password lookup breaks out, and
    // the message names et_password.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the two label lookups, so the toolbar binding is built
      // even when a later lookup then fails and the method throws.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new PbLoginActivityBinding((FrameLayout) rootView, btnLogin, etEmail, etPassword, logo,
          binding_lyToolbar, tvForgotPassword, tvSignup);
    }
    // id still holds the lookup that broke out of the block; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
