/*
 * Gives typed access to the views of the pb_forgot_password_activity layout: a FrameLayout root, a
 * send button, an email field, a logo image and an included toolbar. The inflate overloads produce
 * the view tree and hand it to bind, which resolves each child by id in a fixed order and fails on
 * the first one absent. getRoot returns the tree for display, and the public fields give direct
 * access to the children.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ToolbarBinding lyToolbar;

  private PbForgotPasswordActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatEditText etEmail,
      @NonNull ImageView logo, @NonNull ToolbarBinding lyToolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.logo = logo;
    this.lyToolbar = lyToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the parent's layout
    // parameters on the root without letting the inflater attach it; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pb_forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbForgotPasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so if both et_email and logo are
    // absent, the message names only et_email.
    missingId: {
      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PbForgotPasswordActivityBinding((FrameLayout) rootView, btnSend, etEmail, logo,
          binding_lyToolbar);
    }
    // The id here is the one whose lookup broke out of the block, resolved to its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
