/*
 * Binds the activity_photo_viewer_zoomable layout, a ConstraintLayout root holding a BigImageView,
 * a ProgressBar, a toolbar sub-binding and a date TextView. inflate builds the tree without
 * attaching it, adds it to parent on request and calls bind. bind finds each child by id and
 * throws NullPointerException on the first missing one.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.callevik.R;

public final class ActivityPhotoViewerZoomableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BigImageView from the com.github.piasy.biv library, looked up by the iv_photo id.
   */
  @NonNull
  public final BigImageView ivPhoto;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvDate;

  private ActivityPhotoViewerZoomableBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigImageView ivPhoto, @NonNull ProgressBar loading, @NonNull ToolbarBinding lyToolbar,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.loading = loading;
    this.lyToolbar = lyToolbar;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerZoomableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerZoomableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater only takes layout parameters from parent; the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_photo_viewer_zoomable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerZoomableBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name
    int id;
    // Lookups run in the order iv_photo, loading, lyToolbar, tv_date. If two are missing only the
    // earlier is reported, so loading is named before tv_date.
    missingId: {
      id = R.id.iv_photo;
      BigImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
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
      // The toolbar view is wrapped in its own binding and is not kept as a plain View.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout.
      return new ActivityPhotoViewerZoomableBinding((ConstraintLayout) rootView, ivPhoto, loading,
          binding_lyToolbar, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
