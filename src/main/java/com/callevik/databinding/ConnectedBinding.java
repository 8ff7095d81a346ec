/*
 * Binds the views of the connected layout to typed, non-null fields for callers. inflate inflates
 * the layout and passes its root to bind, which may also be called on an already inflated view.
 * bind looks up eleven children by id in a fixed order, stopping at the first one it cannot find
 * and naming that id in a NullPointerException. The root itself fills lySendToMac, and the view
 * under tab_bar becomes a nested binding.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class ConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final ImageView imgDeviceConnected;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout lySendToMac;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView statusTv;

  /**
   * A nested binding built from the view found under R.id.tab_bar, not that view itself.
   */
  @NonNull
  public final LayoutToolbarBinding tabBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGoHome;

  /**
   * Private, so instances come only from bind; rootView and lySendToMac arrive as the same object.
   */
  private ConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ProgressBar circularProgressBar,
      @NonNull TextView descTv, @NonNull FrameLayout frame, @NonNull ImageView imgCompleted,
      @NonNull ImageView imgDeviceConnected, @NonNull ConstraintLayout lySendToMac,
      @NonNull TextView progressTextView, @NonNull TextView statusTv,
      @NonNull LayoutToolbarBinding tabBar, @NonNull TextView title, @NonNull TextView tvGoHome) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.circularProgressBar = circularProgressBar;
    this.descTv = descTv;
    this.frame = frame;
    this.imgCompleted = imgCompleted;
    this.imgDeviceConnected = imgDeviceConnected;
    this.lySendToMac = lySendToMac;
    this.progressTextView = progressTextView;
    this.statusTv = statusTv;
    this.tabBar = tabBar;
    this.title = title;
    this.tvGoHome = tvGoHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; parent only
    // supplies LayoutParams, and the add happens below.
    View root = inflater.inflate(R.layout.connected, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value names the failed lookup after a break.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.img_completed;
      ImageView imgCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.img_device_connected;
      ImageView imgDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceConnected == null) {
        break missingId;
      }

      // Cast between the sixth and seventh lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after those six children were found.
      ConstraintLayout lySendToMac = (ConstraintLayout) rootView;

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // Built before title and tv_go_home are checked, so anything this call throws surfaces ahead
      // of their lookups.
      LayoutToolbarBinding binding_tabBar = LayoutToolbarBinding.bind(tabBar);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      // Casting the root again cannot fail here, since the same object was already cast
      // successfully for lySendToMac.
      return new ConnectedBinding((ConstraintLayout) rootView, adViewContainer, circularProgressBar,
          descTv, frame, imgCompleted, imgDeviceConnected, lySendToMac, progressTextView, statusTv,
          binding_tabBar, title, tvGoHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if status_tv is absent, the seven lookups before it succeed, the break leaves id at
    // R.id.status_tv, and the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
