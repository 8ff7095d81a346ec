/*
 * Binds the fragment_from_web layout, a ScrollView root, to typed fields. The fields are a
 * CardView, a center image, a frame container, a ConstraintLayout, an IP address text, two connect
 * texts and two RippleBackground views. The inflate overloads inflate the resource and pass it to
 * bind. Bind resolves all nine children by id in a fixed order, and any lookup that returns null
 * ends in an exception naming that id. Because the private constructor runs only after every
 * lookup has succeeded, callers can use each public field without null checks.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;
import com.skyfishjy.library.RippleBackground;

public final class FragmentFromWebBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout lySendToMac;

  @NonNull
  public final TextView myIpAddress;

  @NonNull
  public final RippleBackground ripple2Layout;

  @NonNull
  public final RippleBackground rippleLayout;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectSubtitle;

  private FragmentFromWebBinding(@NonNull ScrollView rootView, @NonNull CardView cardView,
      @NonNull ImageView centerImage, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout lySendToMac, @NonNull TextView myIpAddress,
      @NonNull RippleBackground ripple2Layout, @NonNull RippleBackground rippleLayout,
      @NonNull TextView tvConnect, @NonNull TextView tvConnectSubtitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.centerImage = centerImage;
    this.frameContainer = frameContainer;
    this.lySendToMac = lySendToMac;
    this.myIpAddress = myIpAddress;
    this.ripple2Layout = ripple2Layout;
    this.rippleLayout = rippleLayout;
    this.tvConnect = tvConnect;
    this.tvConnectSubtitle = tvConnectSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFromWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the ScrollView root is built without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFromWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ScrollView root rather than the parent. The
    // parent serves only for layout params, and addView attaches it. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_from_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFromWebBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id left on the failing entry, so the message
    // reports the first one missing. For example, if cardView is present but centerImage is
    // absent, the error names centerImage and no later lookups run.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Unlike the desktop binding, lySendToMac here is a descendant found by id, not the root, so
      // its absence raises the missing-view error.
      id = R.id.lySendToMac;
      ConstraintLayout lySendToMac = ViewBindings.findChildViewById(rootView, id);
      if (lySendToMac == null) {
        break missingId;
      }

      id = R.id.my_ip_address;
      TextView myIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (myIpAddress == null) {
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

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvConnectSubtitle;
      TextView tvConnectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSubtitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine children resolve; any other root type throws
      // ClassCastException here.
      return new FragmentFromWebBinding((ScrollView) rootView, cardView, centerImage,
          frameContainer, lySendToMac, myIpAddress, ripple2Layout, rippleLayout, tvConnect,
          tvConnectSubtitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception text
    // is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
