/*
 * Binds the item_folder layout, a FrameLayout root, to a selection-mark image, a media image and a
 * name text. The inflate overloads inflate the resource and pass it to bind. Bind resolves the
 * three children by id in order and builds the holder only when all of them exist. Otherwise it
 * throws with the first missing id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFolderSelected;

  @NonNull
  public final ImageView ivMediaImage;

  @NonNull
  public final TextView tvMediaName;

  private ItemFolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFolderSelected,
      @NonNull ImageView ivMediaImage, @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.ivFolderSelected = ivFolderSelected;
    this.ivMediaImage = ivMediaImage;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the FrameLayout root rather than the parent. The
    // parent only supplies layout params, and addView attaches when asked. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id holding that lookup's id. For example, a layout with
    // iv_folder_selected but no iv_media_image stops at the second lookup, and the message names
    // iv_media_image.
    missingId: {
      id = R.id.iv_folder_selected;
      ImageView ivFolderSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSelected == null) {
        break missingId;
      }

      id = R.id.iv_media_image;
      ImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all three children are found; any other root
      // type throws ClassCastException here.
      return new ItemFolderBinding((FrameLayout) rootView, ivFolderSelected, ivMediaImage,
          tvMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
