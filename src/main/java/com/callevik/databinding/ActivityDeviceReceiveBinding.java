/*
 * Binds the activity_device_receive layout, a ConstraintLayout root with a tips button, a toolbar
 * sub-binding and a WebView. inflate creates the tree and calls bind. bind looks children up by id
 * in a fixed order and stops at the first absent one, throwing NullPointerException with its
 * resource name.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class ActivityDeviceReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTips;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout lySendToMac;

  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final WebView webview;

  private ActivityDeviceReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTips, @NonNull ConstraintLayout lySendToMac,
      @NonNull ToolbarBinding lyToolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnTips = btnTips;
    this.lySendToMac = lySendToMac;
    this.lyToolbar = lyToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_receive, parent, false);
    // parent must be non-null here; the inflate call above used it only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReceiveBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name
    int id;
    // On a missing view, control leaves this block with id set to that view's id, so the first
    // missing one in the order btnTips, lyToolbar, webview is reported.
    missingId: {
      id = R.id.btnTips;
      AppCompatButton btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      // No lookup is made: the root view itself is this layout, so it is taken by cast instead of
      // being found among the children.
      ConstraintLayout lySendToMac = (ConstraintLayout) rootView;

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityDeviceReceiveBinding((ConstraintLayout) rootView, btnTips, lySendToMac,
          binding_lyToolbar, webview);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
