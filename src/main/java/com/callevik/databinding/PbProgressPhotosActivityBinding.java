/*
 * Gives typed access to the views of the pb_progress_photos_activity layout: a FrameLayout root, a
 * photo image, a progress bar, an included toolbar and a counter label. Both inflate overloads
 * inflate the layout and pass the tree to bind. bind resolves the four children by id in field
 * order, wraps the toolbar in a ToolbarBinding, and returns the instance or throws, naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbProgressPhotosActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvCounter;

  private PbProgressPhotosActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull ProgressBar loading, @NonNull ToolbarBinding lyToolbar,
      @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.loading = loading;
    this.lyToolbar = lyToolbar;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbProgressPhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: the root is inflated without container layout parameters and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbProgressPhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation, and addView attaches only when asked; attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.pb_progress_photos_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbProgressPhotosActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; with both loading and tv_counter absent, the message names
    // loading, and the toolbar and counter are never looked up.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the tv_counter lookup, so it exists even if that
      // lookup then fails and the method throws.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PbProgressPhotosActivityBinding((FrameLayout) rootView, ivPhoto, loading,
          binding_lyToolbar, tvCounter);
    }
    // id names the lookup that returned null, resolved to a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
