/*
 * Gives typed access to one photo cell from the pb_gallery_photo_adapter layout: a LinearLayout
 * root that doubles as the container, a date label, a frame, the photo image and a selection
 * image. The inflate overloads build the tree and pass it to bind. bind takes the container
 * straight from the root, then resolves the four children by id and throws, naming the first one
 * missing. getRoot and pbGalleryPhotoAdapterContainerLl return the same object.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbGalleryPhotoAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same LinearLayout as rootView, because bind assigns it from the root itself rather
   * than by lookup.
   */
  @NonNull
  public final LinearLayout pbGalleryPhotoAdapterContainerLl;

  @NonNull
  public final TextView pbGalleryPhotoAdapterDateTv;

  @NonNull
  public final FrameLayout pbGalleryPhotoAdapterFl;

  @NonNull
  public final ImageView pbGalleryPhotoAdapterImageIv;

  @NonNull
  public final ImageView selectCheckbox;

  private PbGalleryPhotoAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pbGalleryPhotoAdapterContainerLl,
      @NonNull TextView pbGalleryPhotoAdapterDateTv, @NonNull FrameLayout pbGalleryPhotoAdapterFl,
      @NonNull ImageView pbGalleryPhotoAdapterImageIv, @NonNull ImageView selectCheckbox) {
    this.rootView = rootView;
    this.pbGalleryPhotoAdapterContainerLl = pbGalleryPhotoAdapterContainerLl;
    this.pbGalleryPhotoAdapterDateTv = pbGalleryPhotoAdapterDateTv;
    this.pbGalleryPhotoAdapterFl = pbGalleryPhotoAdapterFl;
    this.pbGalleryPhotoAdapterImageIv = pbGalleryPhotoAdapterImageIv;
    this.selectCheckbox = selectCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbGalleryPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbGalleryPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the cell the parent's layout parameters
    // without adding it; the cell is added only through addView when attachToParent is true, and
    // that call throws if parent is null.
    View root = inflater.inflate(R.layout.pb_gallery_photo_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbGalleryPhotoAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the container, being the root itself,
      // is taken by cast; it can never be reported missing, and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout pbGalleryPhotoAdapterContainerLl = (LinearLayout) rootView;

      // The first assignment to id precedes every break, which keeps id definitely assigned for
      // the error path after the block.
      id = R.id.pb_gallery_photo_adapter_date_tv;
      TextView pbGalleryPhotoAdapterDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pbGalleryPhotoAdapterDateTv == null) {
        break missingId;
      }

      id = R.id.pb_gallery_photo_adapter_fl;
      FrameLayout pbGalleryPhotoAdapterFl = ViewBindings.findChildViewById(rootView, id);
      if (pbGalleryPhotoAdapterFl == null) {
        break missingId;
      }

      id = R.id.pb_gallery_photo_adapter_image_iv;
      ImageView pbGalleryPhotoAdapterImageIv = ViewBindings.findChildViewById(rootView, id);
      if (pbGalleryPhotoAdapterImageIv == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      ImageView selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as the container field.
      return new PbGalleryPhotoAdapterBinding((LinearLayout) rootView,
          pbGalleryPhotoAdapterContainerLl, pbGalleryPhotoAdapterDateTv, pbGalleryPhotoAdapterFl,
          pbGalleryPhotoAdapterImageIv, selectCheckbox);
    }
    // id names the lookup that returned null; with both date_tv and select_checkbox absent, only
    // date_tv is reported, since the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
