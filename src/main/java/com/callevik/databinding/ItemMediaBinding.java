/*
 * Gives typed access to the views of the item_media layout: a FrameLayout root holding one
 * ShapeableImageView and two ImageView children. Each inflate overload inflates the layout and
 * ends in bind, which also accepts a root inflated elsewhere. bind resolves ivMediaImage, then
 * ivMediaSelected, then ivMediaVideo, and the first id it cannot find stops construction with a
 * NullPointerException carrying that id's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.callevik.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaImage;

  @NonNull
  public final ImageView ivMediaSelected;

  @NonNull
  public final ImageView ivMediaVideo;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only children it has
   * already checked for null.
   */
  private ItemMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivMediaImage, @NonNull ImageView ivMediaSelected,
      @NonNull ImageView ivMediaVideo) {
    this.rootView = rootView;
    this.ivMediaImage = ivMediaImage;
    this.ivMediaSelected = ivMediaSelected;
    this.ivMediaVideo = ivMediaVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent is used for layout params, and with
    // attachToParent true it must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_media_image;
      ShapeableImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      // This id and the next are in camel case, unlike iv_media_image, so the layout must declare
      // them exactly so or the lookup returns null and bind throws.
      id = R.id.ivMediaSelected;
      ImageView ivMediaSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelected == null) {
        break missingId;
      }

      id = R.id.ivMediaVideo;
      ImageView ivMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaVideo == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups succeed and throws ClassCastException if the
      // root is of another type.
      return new ItemMediaBinding((FrameLayout) rootView, ivMediaImage, ivMediaSelected,
          ivMediaVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
