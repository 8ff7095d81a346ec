/*
 * Holds typed references to the pb_buy_more_activity layout: the icon, the three purchase buttons
 * and their price texts, the about and contact text views, a plain text view and the toolbar.
 * inflate produces the view tree and forwards it to bind, which resolves eleven children by id in
 * declaration order and wraps the toolbar view in a nested binding. The holder, whose fields are
 * final, is constructed only after every lookup has succeeded. The first missing child aborts
 * binding with an exception naming its id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbBuyMoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityPurchaseIcon;

  /**
   * The view with this id must be a TextView or subclass. bind assigns it to a TextView variable,
   * which fails with ClassCastException otherwise.
   */
  @NonNull
  public final TextView btnBandwidthAbout;

  @NonNull
  public final AppCompatButton btnPurchaseBandwidthLarge;

  @NonNull
  public final AppCompatButton btnPurchaseBandwidthMedium;

  @NonNull
  public final AppCompatButton btnPurchaseBandwidthSmall;

  @NonNull
  public final TextView btnPurchaseContact;

  /**
   * Nested binding built by ToolbarBinding.bind from the child with id lyToolbar.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvPriceLarge;

  @NonNull
  public final TextView tvPriceMedium;

  @NonNull
  public final TextView tvPriceSmall;

  private PbBuyMoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityPurchaseIcon, @NonNull TextView btnBandwidthAbout,
      @NonNull AppCompatButton btnPurchaseBandwidthLarge,
      @NonNull AppCompatButton btnPurchaseBandwidthMedium,
      @NonNull AppCompatButton btnPurchaseBandwidthSmall, @NonNull TextView btnPurchaseContact,
      @NonNull ToolbarBinding lyToolbar, @NonNull TextView textView1,
      @NonNull TextView tvPriceLarge, @NonNull TextView tvPriceMedium,
      @NonNull TextView tvPriceSmall) {
    // Every view is stored as received. The constructor performs no checks, since its only caller,
    // bind, has already verified each view is present.
    this.rootView = rootView;
    this.activityPurchaseIcon = activityPurchaseIcon;
    this.btnBandwidthAbout = btnBandwidthAbout;
    this.btnPurchaseBandwidthLarge = btnPurchaseBandwidthLarge;
    this.btnPurchaseBandwidthMedium = btnPurchaseBandwidthMedium;
    this.btnPurchaseBandwidthSmall = btnPurchaseBandwidthSmall;
    this.btnPurchaseContact = btnPurchaseContact;
    this.lyToolbar = lyToolbar;
    this.textView1 = textView1;
    this.tvPriceLarge = tvPriceLarge;
    this.tvPriceMedium = tvPriceMedium;
    this.tvPriceSmall = tvPriceSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbBuyMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbBuyMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params during inflation while attachToRoot stays false. The root is
    // added only below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.pb_buy_more_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbBuyMoreActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Eleven lookups run in a fixed order, and id is reassigned before each, so a break leaves it
    // on the view that was not found.
    missingId: {
      id = R.id.activity_purchase_icon;
      ImageView activityPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.btn_bandwidth_about;
      TextView btnBandwidthAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBandwidthAbout == null) {
        break missingId;
      }

      id = R.id.btn_purchase_bandwidth_large;
      AppCompatButton btnPurchaseBandwidthLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseBandwidthLarge == null) {
        break missingId;
      }

      id = R.id.btn_purchase_bandwidth_medium;
      AppCompatButton btnPurchaseBandwidthMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseBandwidthMedium == null) {
        break missingId;
      }

      id = R.id.btn_purchase_bandwidth_small;
      AppCompatButton btnPurchaseBandwidthSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseBandwidthSmall == null) {
        break missingId;
      }

      id = R.id.btn_purchase_contact;
      TextView btnPurchaseContact = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseContact == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Built immediately after its view is found, so an exception from ToolbarBinding.bind stops
      // binding before textView1 and the price texts are checked.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_price_large;
      TextView tvPriceLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLarge == null) {
        break missingId;
      }

      id = R.id.tv_price_medium;
      TextView tvPriceMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMedium == null) {
        break missingId;
      }

      id = R.id.tv_price_small;
      TextView tvPriceSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSmall == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException after all
      // eleven lookups succeeded.
      return new PbBuyMoreActivityBinding((LinearLayout) rootView, activityPurchaseIcon,
          btnBandwidthAbout, btnPurchaseBandwidthLarge, btnPurchaseBandwidthMedium,
          btnPurchaseBandwidthSmall, btnPurchaseContact, binding_lyToolbar, textView1, tvPriceLarge,
          tvPriceMedium, tvPriceSmall);
    }
    // Example: if the icon, the about text and the large button exist but
    // btn_purchase_bandwidth_medium does not, id holds R.id.btn_purchase_bandwidth_medium and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
