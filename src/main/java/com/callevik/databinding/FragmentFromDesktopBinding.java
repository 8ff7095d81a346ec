/*
 * Binds the fragment_from_desktop layout, which has a ConstraintLayout root, to typed fields. The
 * fields are a center image, a description text, a frame container, a Button and two
 * RippleBackground views from the skyfishjy ripple library. The inflate overloads inflate the
 * resource and pass the result to bind. Bind looks up six children by id and takes lySendToMac
 * directly from the root, so getRoot and lySendToMac return the same object. The private
 * constructor is reached only after all six lookups have succeeded, so no field is ever null.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;
import com.skyfishjy.library.RippleBackground;

public final class FragmentFromDesktopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout lySendToMac;

  @NonNull
  public final Button noApp;

  @NonNull
  public final RippleBackground ripple2Layout;

  @NonNull
  public final RippleBackground rippleLayout;

  private FragmentFromDesktopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull TextView desc, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout lySendToMac, @NonNull Button noApp,
      @NonNull RippleBackground ripple2Layout, @NonNull RippleBackground rippleLayout) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.desc = desc;
    this.frameContainer = frameContainer;
    this.lySendToMac = lySendToMac;
    this.noApp = noApp;
    this.ripple2Layout = ripple2Layout;
    this.rippleLayout = rippleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFromDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFromDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the layout root rather than the parent. The
    // parent only supplies layout params, and addView does the attaching. Setting attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_from_desktop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFromDesktopBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the block is left with id holding that lookup's id, so the thrown
    // message names the first missing child in this order: centerImage, desc, frame_container,
    // no_app, ripple2_layout, ripple_layout.
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // lySendToMac is the root itself cast to ConstraintLayout, with no id lookup, so it cannot
      // trigger the missing-view error. A root of another type throws ClassCastException here,
      // before the remaining lookups.
      ConstraintLayout lySendToMac = (ConstraintLayout) rootView;

      id = R.id.no_app;
      Button noApp = ViewBindings.findChildViewById(rootView, id);
      if (noApp == null) {
        break missingId;
      }

      id = R.id.ripple2_layout;
      RippleBackground ripple2Layout = ViewBindings.findChildViewById(rootView, id);
      if (ripple2Layout == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      RippleBackground rippleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rippleLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for the rootView field; this points to
      // the same object as lySendToMac.
      return new FragmentFromDesktopBinding((ConstraintLayout) rootView, centerImage, desc,
          frameContainer, lySendToMac, noApp, ripple2Layout, rippleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
