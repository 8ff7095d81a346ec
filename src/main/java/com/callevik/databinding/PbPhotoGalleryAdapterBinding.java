/*
 * Gives typed access to one cell of the pb_photo_gallery_adapter layout: a FrameLayout root
 * holding a photo image, a selection icon and a video icon. The inflate overloads build the tree
 * and hand it to bind. bind resolves the three images by id and throws, naming the first missing
 * one. No nested bindings are involved, so every field is a view found directly under the root.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbPhotoGalleryAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pbPhotoGalleryAdapterImg;

  @NonNull
  public final ImageView pbPhotoGalleryAdapterSelectIcImg;

  @NonNull
  public final ImageView pbPhotoGalleryAdapterVideoIcImg;

  private PbPhotoGalleryAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pbPhotoGalleryAdapterImg,
      @NonNull ImageView pbPhotoGalleryAdapterSelectIcImg,
      @NonNull ImageView pbPhotoGalleryAdapterVideoIcImg) {
    this.rootView = rootView;
    this.pbPhotoGalleryAdapterImg = pbPhotoGalleryAdapterImg;
    this.pbPhotoGalleryAdapterSelectIcImg = pbPhotoGalleryAdapterSelectIcImg;
    this.pbPhotoGalleryAdapterVideoIcImg = pbPhotoGalleryAdapterVideoIcImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbPhotoGalleryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: the cell gets no container layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbPhotoGalleryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView only on request lets a parent supply layout
    // parameters without the cell being added; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.pb_photo_gallery_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbPhotoGalleryAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; if the select and video icons are
    // both absent, the message names only the select icon.
    missingId: {
      id = R.id.pb_photo_gallery_adapter_img;
      ImageView pbPhotoGalleryAdapterImg = ViewBindings.findChildViewById(rootView, id);
      if (pbPhotoGalleryAdapterImg == null) {
        break missingId;
      }

      id = R.id.pb_photo_gallery_adapter_select_ic_img;
      ImageView pbPhotoGalleryAdapterSelectIcImg = ViewBindings.findChildViewById(rootView, id);
      if (pbPhotoGalleryAdapterSelectIcImg == null) {
        break missingId;
      }

      id = R.id.pb_photo_gallery_adapter_video_ic_img;
      ImageView pbPhotoGalleryAdapterVideoIcImg = ViewBindings.findChildViewById(rootView, id);
      if (pbPhotoGalleryAdapterVideoIcImg == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PbPhotoGalleryAdapterBinding((FrameLayout) rootView, pbPhotoGalleryAdapterImg,
          pbPhotoGalleryAdapterSelectIcImg, pbPhotoGalleryAdapterVideoIcImg);
    }
    // Reached only by a break, so id is the lookup that returned null, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
