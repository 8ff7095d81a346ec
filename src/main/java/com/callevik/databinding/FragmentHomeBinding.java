/*
 * Binds the fragment_home layout to typed fields under a ConstraintLayout root. The fields are an
 * ad container FrameLayout, three CardViews for no-Wi-Fi, receive and send, a LinearLayout, a
 * device name text and a RippleBackground. The inflate overloads inflate the resource and pass it
 * to bind. Bind looks up seven children by id and takes lyStartActivity directly from the root, so
 * lyStartActivity and getRoot return the same object. The private constructor runs only after
 * every lookup succeeds, so a returned holder has no null fields. Any missing id makes bind throw
 * instead.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;
import com.skyfishjy.library.RippleBackground;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CardView layoutNoWifi;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout lyStartActivity;

  @NonNull
  public final TextView myDeviceName;

  @NonNull
  public final CardView receiveCard;

  @NonNull
  public final RippleBackground rippleLayout;

  @NonNull
  public final CardView sendCard;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull CardView layoutNoWifi,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout lyStartActivity,
      @NonNull TextView myDeviceName, @NonNull CardView receiveCard,
      @NonNull RippleBackground rippleLayout, @NonNull CardView sendCard) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.layoutNoWifi = layoutNoWifi;
    this.linearLayout = linearLayout;
    this.lyStartActivity = lyStartActivity;
    this.myDeviceName = myDeviceName;
    this.receiveCard = receiveCard;
    this.rippleLayout = rippleLayout;
    this.sendCard = sendCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false. The parent only shapes layout
    // params, and addView does the attaching when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; on a null result the block is left with id still set to that
    // lookup. For example, if ad_view_container and layout_no_wifi exist but linearLayout does
    // not, the message names linearLayout and the root is never cast.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.layout_no_wifi;
      CardView layoutNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWifi == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // lyStartActivity is the root cast to ConstraintLayout with no lookup. It cannot cause the
      // missing-view error, but a root of another type throws ClassCastException here, before the
      // remaining four lookups.
      ConstraintLayout lyStartActivity = (ConstraintLayout) rootView;

      id = R.id.my_device_name;
      TextView myDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceName == null) {
        break missingId;
      }

      id = R.id.receive_card;
      CardView receiveCard = ViewBindings.findChildViewById(rootView, id);
      if (receiveCard == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      RippleBackground rippleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = R.id.send_card;
      CardView sendCard = ViewBindings.findChildViewById(rootView, id);
      if (sendCard == null) {
        break missingId;
      }

      // This second ConstraintLayout cast fills rootView with the same object already held in
      // lyStartActivity.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adViewContainer, layoutNoWifi,
          linearLayout, lyStartActivity, myDeviceName, receiveCard, rippleLayout, sendCard);
    }
    // The numeric id is turned into its package:id/entry resource name so the exception text
    // identifies which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
