/*
 * Holds typed references to the four buttons, album image, toolbar and three text fields of the
 * pb_album_detail_activity layout. Both inflate overloads produce the tree and hand it to bind,
 * which resolves each child by id in the order the fields are declared. bind turns the toolbar
 * view into a nested binding and only then constructs the holder. The first absent child ends
 * binding with an exception naming its id, so no instance is returned with a missing view.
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

public final class PbAlbumDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddPhotos;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSeePhotos;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView ivAlbum;

  /**
   * Nested binding produced by ToolbarBinding.bind from the child with id lyToolbar, not the raw
   * view.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvTitle;

  private PbAlbumDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddPhotos, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnSeePhotos, @NonNull AppCompatButton btnShare,
      @NonNull ImageView ivAlbum, @NonNull ToolbarBinding lyToolbar, @NonNull TextView tvCode,
      @NonNull TextView tvExpiration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPhotos = btnAddPhotos;
    this.btnDelete = btnDelete;
    this.btnSeePhotos = btnSeePhotos;
    this.btnShare = btnShare;
    this.ivAlbum = ivAlbum;
    this.lyToolbar = lyToolbar;
    this.tvCode = tvCode;
    this.tvExpiration = tvExpiration;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind received, as the LinearLayout it was cast to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbAlbumDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbAlbumDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params for the root from parent but does not attach it. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pb_album_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbAlbumDetailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Nine lookups run in sequence, and id is reassigned before each one, so a break leaves it
    // pointing at the view that was not found.
    missingId: {
      id = R.id.btn_add_photos;
      AppCompatButton btnAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotos == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_see_photos;
      AppCompatButton btnSeePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSeePhotos == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Created right after its view is found, so a failure inside ToolbarBinding.bind stops
      // binding before tv_code, tv_expiration and tv_title are checked.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nine children
      // were found.
      return new PbAlbumDetailActivityBinding((LinearLayout) rootView, btnAddPhotos, btnDelete,
          btnSeePhotos, btnShare, ivAlbum, binding_lyToolbar, tvCode, tvExpiration, tvTitle);
    }
    // Example: if every button and the image exist but lyToolbar does not, id is R.id.lyToolbar
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
