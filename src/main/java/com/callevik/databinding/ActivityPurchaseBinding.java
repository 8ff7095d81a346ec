/*
 * Binds the activity_purchase layout. Its LinearLayout root holds a purchase button, promo-code,
 * price and message texts, contact and FAQ texts, six numbered image views, a contact row, a
 * toolbar sub-binding, textView1 and six tv-prefixed texts. inflate creates the tree, optionally
 * adds it to parent and passes it to bind. bind looks up all 25 children by id in a fixed order.
 * It either builds the binding with every reference set or throws NullPointerException naming the
 * first id it could not find.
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

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatButton, so the view at activity_purchase_button must be that type or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton activityPurchaseButton;

  /**
   * Typed TextView although its name has a button prefix; the same holds for buttonContactUs and
   * buttonReadFaq.
   */
  @NonNull
  public final TextView activityPurchaseButtonPromoCode;

  @NonNull
  public final TextView activityPurchaseEndingMessageTv;

  @NonNull
  public final ImageView activityPurchaseIcon;

  @NonNull
  public final TextView activityPurchaseMainMessageTv;

  /**
   * The one-time price and the plain price are separate TextViews, bound by
   * activity_purchase_price_one_time_tv and activity_purchase_price_tv.
   */
  @NonNull
  public final TextView activityPurchasePriceOneTimeTv;

  @NonNull
  public final TextView activityPurchasePriceTv;

  @NonNull
  public final TextView activityPurchaseQuestionsTv;

  /**
   * buttonContactUs and buttonReadFaq are fields of their own, apart from lyContact, and each is
   * found directly by id.
   */
  @NonNull
  public final TextView buttonContactUs;

  @NonNull
  public final TextView buttonReadFaq;

  /**
   * imageView2 through imageView7 are six separate fields, each bound by its own id; this binding
   * has no imageView1 field.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * A LinearLayout child, distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout lyContact;

  /**
   * Holds a ToolbarBinding, not the raw toolbar View.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvAllDevices;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvFullRes;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvPcMacApps;

  @NonNull
  public final TextView tvUnlimited;

  /**
   * Private, so instances come only from bind, which passes every reference non-null; the
   * parameter order matches the field order.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton activityPurchaseButton,
      @NonNull TextView activityPurchaseButtonPromoCode,
      @NonNull TextView activityPurchaseEndingMessageTv, @NonNull ImageView activityPurchaseIcon,
      @NonNull TextView activityPurchaseMainMessageTv,
      @NonNull TextView activityPurchasePriceOneTimeTv,
      @NonNull TextView activityPurchasePriceTv, @NonNull TextView activityPurchaseQuestionsTv,
      @NonNull TextView buttonContactUs, @NonNull TextView buttonReadFaq,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull LinearLayout lyContact, @NonNull ToolbarBinding lyToolbar,
      @NonNull TextView textView1, @NonNull TextView tvAllDevices, @NonNull TextView tvBackup,
      @NonNull TextView tvFullRes, @NonNull TextView tvNoAds, @NonNull TextView tvPcMacApps,
      @NonNull TextView tvUnlimited) {
    this.rootView = rootView;
    this.activityPurchaseButton = activityPurchaseButton;
    this.activityPurchaseButtonPromoCode = activityPurchaseButtonPromoCode;
    this.activityPurchaseEndingMessageTv = activityPurchaseEndingMessageTv;
    this.activityPurchaseIcon = activityPurchaseIcon;
    this.activityPurchaseMainMessageTv = activityPurchaseMainMessageTv;
    this.activityPurchasePriceOneTimeTv = activityPurchasePriceOneTimeTv;
    this.activityPurchasePriceTv = activityPurchasePriceTv;
    this.activityPurchaseQuestionsTv = activityPurchaseQuestionsTv;
    this.buttonContactUs = buttonContactUs;
    this.buttonReadFaq = buttonReadFaq;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.lyContact = lyContact;
    this.lyToolbar = lyToolbar;
    this.textView1 = textView1;
    this.tvAllDevices = tvAllDevices;
    this.tvBackup = tvBackup;
    this.tvFullRes = tvFullRes;
    this.tvNoAds = tvNoAds;
    this.tvPcMacApps = tvPcMacApps;
    this.tvUnlimited = tvUnlimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      // Lookups follow the field order, starting with the button. The first missing id wins: with
      // both textView1 and tvUnlimited absent, only textView1 is reported.
      id = R.id.activity_purchase_button;
      AppCompatButton activityPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseButton == null) {
        break missingId;
      }

      id = R.id.activity_purchase_button_promo_code;
      TextView activityPurchaseButtonPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseButtonPromoCode == null) {
        break missingId;
      }

      id = R.id.activity_purchase_ending_message_tv;
      TextView activityPurchaseEndingMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseEndingMessageTv == null) {
        break missingId;
      }

      // Like every lookup here, this searches the root's child views and their descendants, not
      // the root itself.
      id = R.id.activity_purchase_icon;
      ImageView activityPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.activity_purchase_main_message_tv;
      TextView activityPurchaseMainMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseMainMessageTv == null) {
        break missingId;
      }

      id = R.id.activity_purchase_price_one_time_tv;
      TextView activityPurchasePriceOneTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchasePriceOneTimeTv == null) {
        break missingId;
      }

      id = R.id.activity_purchase_price_tv;
      TextView activityPurchasePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchasePriceTv == null) {
        break missingId;
      }

      id = R.id.activity_purchase_questions_tv;
      TextView activityPurchaseQuestionsTv = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchaseQuestionsTv == null) {
        break missingId;
      }

      id = R.id.button_contact_us;
      TextView buttonContactUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactUs == null) {
        break missingId;
      }

      id = R.id.button_read_faq;
      TextView buttonReadFaq = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadFaq == null) {
        break missingId;
      }

      // Six image lookups follow in numeric order, imageView2 to imageView7.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // lyContact is searched under the root like the rest, so it must be a nested LinearLayout
      // and not the root.
      id = R.id.lyContact;
      LinearLayout lyContact = ViewBindings.findChildViewById(rootView, id);
      if (lyContact == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped in ToolbarBinding.
      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here before the remaining lookups
      // run.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The six tv-prefixed texts follow in the order AllDevices, Backup, FullRes, NoAds,
      // PcMacApps, Unlimited.
      id = R.id.tvAllDevices;
      TextView tvAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevices == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvFullRes;
      TextView tvFullRes = ViewBindings.findChildViewById(rootView, id);
      if (tvFullRes == null) {
        break missingId;
      }

      id = R.id.tvNoAds;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }

      id = R.id.tvPcMacApps;
      TextView tvPcMacApps = ViewBindings.findChildViewById(rootView, id);
      if (tvPcMacApps == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 children were found.
      id = R.id.tvUnlimited;
      TextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }

      // Arguments are positional and match the constructor's order, with the toolbar passed as its
      // binding; the cast requires a LinearLayout root.
      return new ActivityPurchaseBinding((LinearLayout) rootView, activityPurchaseButton,
          activityPurchaseButtonPromoCode, activityPurchaseEndingMessageTv, activityPurchaseIcon,
          activityPurchaseMainMessageTv, activityPurchasePriceOneTimeTv, activityPurchasePriceTv,
          activityPurchaseQuestionsTv, buttonContactUs, buttonReadFaq, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, lyContact, binding_lyToolbar, textView1,
          tvAllDevices, tvBackup, tvFullRes, tvNoAds, tvPcMacApps, tvUnlimited);
    }
    // Resolves the numeric id to its resource name for the message; only one missing view is named
    // per call.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
