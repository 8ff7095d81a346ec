/*
 * Connects PurchaseActivity's ButterKnife fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id, assigns the TextViews
 * straight into the activity's package-visible fields, and attaches debouncing click listeners
 * that call the matching activity methods. The four button views are kept so unbind can detach
 * their listeners.
 */
package com.callevik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevik.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View upgradeButtonView;
  private View faqButtonView;
  private View contactUsButtonView;
  private View restoreButtonView;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.mainMessageTv = Utils.findRequiredViewAsType(source, R.id.activity_purchase_main_message_tv, "field 'mainMessageTv'", TextView.class);
    target.priceProductTv = Utils.findRequiredViewAsType(source, R.id.activity_purchase_price_tv, "field 'priceProductTv'", TextView.class);
    target.oneTimePurchaseTv = Utils.findRequiredViewAsType(source, R.id.activity_purchase_price_one_time_tv, "field 'oneTimePurchaseTv'", TextView.class);
    target.endingMessageTv = Utils.findRequiredViewAsType(source, R.id.activity_purchase_ending_message_tv, "field 'endingMessageTv'", TextView.class);
    target.tvFullRes = Utils.findRequiredViewAsType(source, R.id.tvFullRes, "field 'tvFullRes'", TextView.class);
    target.tvUnlimited = Utils.findRequiredViewAsType(source, R.id.tvUnlimited, "field 'tvUnlimited'", TextView.class);
    target.tvAllDevices = Utils.findRequiredViewAsType(source, R.id.tvAllDevices, "field 'tvAllDevices'", TextView.class);
    target.tvPcMacApps = Utils.findRequiredViewAsType(source, R.id.tvPcMacApps, "field 'tvPcMacApps'", TextView.class);
    target.tvBackup = Utils.findRequiredViewAsType(source, R.id.tvBackup, "field 'tvBackup'", TextView.class);
    target.tvNoAds = Utils.findRequiredViewAsType(source, R.id.tvNoAds, "field 'tvNoAds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_purchase_button, "method 'onClickUpgradeButton'");
    upgradeButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpgradeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_read_faq, "method 'onClickFaq'");
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_contact_us, "method 'onClickContactUs'");
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_purchase_button_promo_code, "method 'onClickRestore'");
    restoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestore();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // unbind may run only once; clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMessageTv = null;
    target.priceProductTv = null;
    target.oneTimePurchaseTv = null;
    target.endingMessageTv = null;
    target.tvFullRes = null;
    target.tvUnlimited = null;
    target.tvAllDevices = null;
    target.tvPcMacApps = null;
    target.tvBackup = null;
    target.tvNoAds = null;

    // Listeners are removed so the button views stop holding the activity through these callbacks.
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
  }
}
