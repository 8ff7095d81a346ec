/*
 * Holds typed references to the three buttons, inner layout, image and web view of the
 * open_gallery_instructions layout. inflate produces the view tree and delegates to bind, which
 * resolves all six children in declaration order. The holder is constructed only after every
 * lookup has succeeded. Any absent child aborts binding with an exception naming it, so callers
 * never receive a partly filled instance.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class OpenGalleryInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnOpengallery;

  @NonNull
  public final AppCompatButton btnShowagain;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final WebView webView;

  private OpenGalleryInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnOpengallery,
      @NonNull AppCompatButton btnShowagain, @NonNull LinearLayout linearLayout1,
      @NonNull ImageView spinner, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnOpengallery = btnOpengallery;
    this.btnShowagain = btnShowagain;
    this.linearLayout1 = linearLayout1;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGalleryInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGalleryInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, but the root is added to it
    // only below, when attachToParent is set. A null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.open_gallery_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGalleryInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in this order, so when several ids are missing the error reports the earliest,
    // for example btn_continue rather than webView.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_opengallery;
      AppCompatButton btnOpengallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpengallery == null) {
        break missingId;
      }

      id = R.id.btn_showagain;
      AppCompatButton btnShowagain = ViewBindings.findChildViewById(rootView, id);
      if (btnShowagain == null) {
        break missingId;
      }

      // This LinearLayout is a child found by id, distinct from the root LinearLayout cast below.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new OpenGalleryInstructionsBinding((LinearLayout) rootView, btnContinue,
          btnOpengallery, btnShowagain, linearLayout1, spinner, webView);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
