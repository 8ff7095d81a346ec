/*
 * Binds the dialog_promotions layout, a ConstraintLayout root with two TextViews looked up by id.
 * The inflate overloads inflate the resource and pass it to bind. Bind builds the holder only when
 * both lookups succeed and otherwise throws naming the missing id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class DialogPromotionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noApp;

  @NonNull
  public final TextView textView5;

  private DialogPromotionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noApp,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.noApp = noApp;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so it has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; the parent only feeds layout
    // params, and addView attaches when asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionsBinding bind(@NonNull View rootView) {
    int id;
    // no_app is tried first, so when both children are missing the message names no_app. If only
    // textView5 is missing, id has moved on to textView5 and that name is reported.
    missingId: {
      id = R.id.no_app;
      TextView noApp = ViewBindings.findChildViewById(rootView, id);
      if (noApp == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // are found.
      return new DialogPromotionsBinding((ConstraintLayout) rootView, noApp, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
