/*
 * Gives typed access to the widgets of the activity_device_send_receive layout. inflate creates
 * the layout, optionally adds it to a parent, and passes the top view to bind. bind finds eleven
 * required children in order, wraps the tab_bar include in a LayoutToolbarBinding, and builds the
 * binding only when all of them exist. A missing view ends bind with a NullPointerException that
 * names the first absent id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Only bind can create instances, so each public field below is guaranteed non-null.
 */
public final class ActivityDeviceSendReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btnNotConnecting;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CardView receiveCardView;

  /**
   * ripple2Layout and rippleLayout are two distinct RippleBackground views with separate ids, and
   * bind checks ripple2_layout first.
   */
  @NonNull
  public final RippleBackground ripple2Layout;

  @NonNull
  public final RippleBackground rippleLayout;

  /**
   * A nested binding for the included toolbar layout, not a view, so its widgets are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutToolbarBinding tabBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConnect;

  private ActivityDeviceSendReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button btnNotConnecting,
      @NonNull ImageView centerImage, @NonNull FrameLayout frameContainer,
      @NonNull ListView listView, @NonNull CardView receiveCardView,
      @NonNull RippleBackground ripple2Layout, @NonNull RippleBackground rippleLayout,
      @NonNull LayoutToolbarBinding tabBar, @NonNull TextView title, @NonNull TextView tvConnect) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnNotConnecting = btnNotConnecting;
    this.centerImage = centerImage;
    this.frameContainer = frameContainer;
    this.listView = listView;
    this.receiveCardView = receiveCardView;
    this.ripple2Layout = ripple2Layout;
    this.rippleLayout = rippleLayout;
    this.tabBar = tabBar;
    this.title = title;
    this.tvConnect = tvConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSendReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params; the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSendReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here, and attaching happens through addView
    // below, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_device_send_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSendReceiveBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    // For example, if only listView is missing, the four lookups before it succeed, id equals
    // R.id.listView when the break runs, and the error message names listView.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_not_connecting;
      Button btnNotConnecting = ViewBindings.findChildViewById(rootView, id);
      if (btnNotConnecting == null) {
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.receive_cardView;
      CardView receiveCardView = ViewBindings.findChildViewById(rootView, id);
      if (receiveCardView == null) {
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

      id = R.id.tab_bar;
      // Typed as View because the id belongs to an include, whose concrete root type does not
      // matter to this lookup.
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // If the nested bind throws, title and tvConnect are never looked up.
      LayoutToolbarBinding binding_tabBar = LayoutToolbarBinding.bind(tabBar);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityDeviceSendReceiveBinding((ConstraintLayout) rootView, adViewContainer,
          btnNotConnecting, centerImage, frameContainer, listView, receiveCardView, ripple2Layout,
          rippleLayout, binding_tabBar, title, tvConnect);
    }
    // Resolves the integer id held at the break into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
