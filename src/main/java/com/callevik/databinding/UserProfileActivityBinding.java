/*
 * Keeps typed references to the views of the user_profile_activity layout: account and purchase
 * texts, action rows and the included toolbar. Callers inflate the layout or bind an existing
 * root. bind resolves each view in a fixed order, binds the toolbar include partway through, and
 * only then calls the private constructor. The first absent id throws a NullPointerException
 * naming it, and a failure inside the toolbar include propagates unchanged, so a returned binding
 * has every field non-null.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class UserProfileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountStatusLl;

  @NonNull
  public final TextView availableBandwidthTv;

  @NonNull
  public final TextView buyMoreTv;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final TextView loggedInUsername;

  @NonNull
  public final TextView logoutTv;

  /**
   * A nested binding, so the Toolbar and its shadow are reached as lyToolbar.toolbar and
   * lyToolbar.toolbarShadow.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView purchaseStatusTv;

  /**
   * Uses the same resource id as the allowed-devices row in SettingsActivityBinding. Each binding
   * still holds its own view from its own inflated tree, so the two never share an instance.
   */
  @NonNull
  public final LinearLayout settingsAllowedDevicesLl;

  @NonNull
  public final LinearLayout settingsLogoutLl;

  @NonNull
  public final TextView upgradeTv;

  private UserProfileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountStatusLl, @NonNull TextView availableBandwidthTv,
      @NonNull TextView buyMoreTv, @NonNull TextView contactUsTv,
      @NonNull TextView loggedInUsername, @NonNull TextView logoutTv,
      @NonNull ToolbarBinding lyToolbar, @NonNull TextView purchaseStatusTv,
      @NonNull LinearLayout settingsAllowedDevicesLl, @NonNull LinearLayout settingsLogoutLl,
      @NonNull TextView upgradeTv) {
    this.rootView = rootView;
    this.accountStatusLl = accountStatusLl;
    this.availableBandwidthTv = availableBandwidthTv;
    this.buyMoreTv = buyMoreTv;
    this.contactUsTv = contactUsTv;
    this.loggedInUsername = loggedInUsername;
    this.logoutTv = logoutTv;
    this.lyToolbar = lyToolbar;
    this.purchaseStatusTv = purchaseStatusTv;
    this.settingsAllowedDevicesLl = settingsAllowedDevicesLl;
    this.settingsLogoutLl = settingsLogoutLl;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type, and addView attaches it afterwards. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is fixed. For example, if both logout_tv and upgrade_tv are absent, only
      // logout_tv is reported, because the first break ends the search.
      id = R.id.account_status_ll;
      LinearLayout accountStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusLl == null) {
        break missingId;
      }

      id = R.id.available_bandwidth_tv;
      TextView availableBandwidthTv = ViewBindings.findChildViewById(rootView, id);
      if (availableBandwidthTv == null) {
        break missingId;
      }

      id = R.id.buy_more_tv;
      TextView buyMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (buyMoreTv == null) {
        break missingId;
      }

      id = R.id.contact_us_tv;
      TextView contactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.logged_in_username;
      TextView loggedInUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedInUsername == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // The toolbar include is checked after six other views here, unlike SettingsActivityBinding
      // where it comes first. A missing earlier view is therefore reported before any toolbar
      // problem.
      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to AppBarLayout and checks its own children. Its
      // exceptions are not caught, so they replace this method's message.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.purchase_status_tv;
      TextView purchaseStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStatusTv == null) {
        break missingId;
      }

      id = R.id.settings_allowed_devices_ll;
      LinearLayout settingsAllowedDevicesLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsAllowedDevicesLl == null) {
        break missingId;
      }

      id = R.id.settings_logout_ll;
      LinearLayout settingsLogoutLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutLl == null) {
        break missingId;
      }

      id = R.id.upgrade_tv;
      TextView upgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces only when all children are present.
      return new UserProfileActivityBinding((LinearLayout) rootView, accountStatusLl,
          availableBandwidthTv, buyMoreTv, contactUsTv, loggedInUsername, logoutTv,
          binding_lyToolbar, purchaseStatusTv, settingsAllowedDevicesLl, settingsLogoutLl, upgradeTv
          );
    }
    // Example: a missing logout_tv gives "Missing required view with ID:
    // com.callevik:id/logout_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
