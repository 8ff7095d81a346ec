/*
 * Keeps typed references to the views of the settings_activity layout, with the included toolbar
 * held as a nested ToolbarBinding. Callers either inflate the layout or pass an already inflated
 * root to bind. bind resolves the views in a fixed order, binding the toolbar include first, and
 * builds the instance through the private constructor only when every lookup succeeds. The first
 * absent id ends the method with a NullPointerException carrying that id's resource name, so a
 * returned binding never has an unset field.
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

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; the Toolbar itself is reached as lyToolbar.toolbar.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final LinearLayout settingsAllowedDevicesLl;

  @NonNull
  public final LinearLayout settingsRestorePurchasesLl;

  @NonNull
  public final LinearLayout settingsSendDiagnosticLl;

  @NonNull
  public final LinearLayout settingsUpgradeLl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding lyToolbar, @NonNull LinearLayout settingsAllowedDevicesLl,
      @NonNull LinearLayout settingsRestorePurchasesLl,
      @NonNull LinearLayout settingsSendDiagnosticLl, @NonNull LinearLayout settingsUpgradeLl,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.lyToolbar = lyToolbar;
    this.settingsAllowedDevicesLl = settingsAllowedDevicesLl;
    this.settingsRestorePurchasesLl = settingsRestorePurchasesLl;
    this.settingsSendDiagnosticLl = settingsSendDiagnosticLl;
    this.settingsUpgradeLl = settingsUpgradeLl;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type. addView is then called on parent, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar comes first in this order, so a broken toolbar include is reported before any
      // missing settings row.
      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind, whether a missing toolbar child or a root that is
      // not an AppBarLayout, passes out of this method unchanged and carries that binding's
      // message, not this one's.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.settings_allowed_devices_ll;
      LinearLayout settingsAllowedDevicesLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsAllowedDevicesLl == null) {
        break missingId;
      }

      id = R.id.settings_restore_purchases_ll;
      LinearLayout settingsRestorePurchasesLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsRestorePurchasesLl == null) {
        break missingId;
      }

      id = R.id.settings_send_diagnostic_ll;
      LinearLayout settingsSendDiagnosticLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsSendDiagnosticLl == null) {
        break missingId;
      }

      id = R.id.settings_upgrade_ll;
      LinearLayout settingsUpgradeLl = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpgradeLl == null) {
        break missingId;
      }

      // The ids are checked in constructor-argument order. If textView2 and textView4 are both
      // absent, only textView2 is named, because the first break ends the search.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed. A root of another type
      // therefore shows up only when every child is present.
      return new SettingsActivityBinding((LinearLayout) rootView, binding_lyToolbar,
          settingsAllowedDevicesLl, settingsRestorePurchasesLl, settingsSendDiagnosticLl,
          settingsUpgradeLl, textView, textView2, textView3, textView4);
    }
    // Example: a missing settings_upgrade_ll gives "Missing required view with ID:
    // com.callevik:id/settings_upgrade_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
