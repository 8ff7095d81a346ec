/*
 * Connects PurchaseNewFeaturesActivity to its inflated layout. bind looks up the year-price text
 * view and six buttons in source, then wires each button to one click method on the target. unbind
 * clears the stored text view reference. bind has to run after the layout is set, because every
 * lookup is required and fails when its id is absent.
 */
package com.callevik.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.callevik.R;

public class PurchaseNewFeaturesActivity$$ViewBinder<T extends com.callevik.activity.PurchaseNewFeaturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and the quoted description names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.price_year, "field 'priceYearSubscription'");
    // castView turns the found View into the field's declared type, and fails with the same
    // description if the types differ.
    target.priceYearSubscription = finder.castView(view, R.id.price_year, "field 'priceYearSubscription'");
    view = finder.findRequiredView(source, R.id.purchase_subscription_one_year_btn, "method 'onClickOneYearPurchase'");
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap starts one subscribe flow, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOneYearPurchase();
      }
    });
    // The more button and the FAQ button end up on the same page, because onClickMore only calls
    // onClickFaq.
    view = finder.findRequiredView(source, R.id.activity_purchase_button_more, "method 'onClickMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.button_read_faq, "method 'onClickFaq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.button_contact_us, "method 'onClickContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContactUs();
      }
    });
    view = finder.findRequiredView(source, R.id.button_privacy, "method 'onClickPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = finder.findRequiredView(source, R.id.button_tos, "method 'onClickTos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTos();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_purchase_button_ask, "method 'onClickRestorePurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRestorePurchase();
      }
    });
  }

  /**
   * Only the field is cleared. The click listeners set in bind stay on the views and keep the
   * target reachable through their closures.
   */
  @Override public void unbind(T target) {
    target.priceYearSubscription = null;
  }
}
