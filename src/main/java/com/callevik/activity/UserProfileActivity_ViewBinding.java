/*
 * Butter Knife binder for the profile screen: it finds the activity's views by id, stores them in
 * the activity's fields, and routes clicks on the four clickable views to the activity's handler
 * methods. The constructor does all lookups and listener wiring at once, and unbind later reverses
 * it. Raw references to the clickable views are kept here so their listeners can be removed during
 * unbind.
 */
package com.callevik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevik.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View upgradeBtnView;

  private View logoutTvView;

  private View contactUsView;

  private View buyMoreView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one and fails if the id is absent from the layout, so binding
   * either completes fully or stops at the first missing view.
   */
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.logged_in_username, "field 'usernameTv'", TextView.class);
    target.bandwTv = Utils.findRequiredViewAsType(source, R.id.available_bandwidth_tv, "field 'bandwTv'", TextView.class);
    target.purchaseStatusTv = Utils.findRequiredViewAsType(source, R.id.purchase_status_tv, "field 'purchaseStatusTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upgrade_tv, "field 'upgradeBtn' and method 'onSubscribe'");
    target.upgradeBtn = view;
    upgradeBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so only one of them reaches the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onLogout'");
    // The raw view is found first because it serves both the listener and the field, and only the
    // field needs the TextView type check.
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // Bound as a field only, with no click handler attached.
    target.bandwidthContainerV = Utils.findRequiredView(source, R.id.settings_allowed_devices_ll, "field 'bandwidthContainerV'");
    // This view is not assigned to the activity; it is kept here solely so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.contact_us_tv, "method 'onContactUs'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_more_tv, "method 'onClickBuyMore'");
    buyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyMore();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind fails rather than silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTv = null;
    target.bandwTv = null;
    target.purchaseStatusTv = null;
    target.upgradeBtn = null;
    target.logoutTv = null;
    target.bandwidthContainerV = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference to it.
    upgradeBtnView.setOnClickListener(null);
    upgradeBtnView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    buyMoreView.setOnClickListener(null);
    buyMoreView = null;
  }
}
