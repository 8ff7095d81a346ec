/*
 * Gives typed access to the views of the pb_photos_gallery_activity layout: a LinearLayout root, a
 * bar of selection controls, an included toolbar, a RecyclerView for the gallery, and select-all
 * and select-none labels. The inflate overloads inflate the layout and pass it to bind. bind
 * resolves the five children by id, wraps the toolbar in its own binding, and either returns the
 * instance or throws, naming the first missing id. Callers use getRoot for display and the public
 * fields for the list and the selection controls.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PbPhotosGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lySelectButtons;

  /**
   * A nested binding made by ToolbarBinding.bind from the view under R.id.lyToolbar; the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectNone;

  private PbPhotosGalleryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lySelectButtons, @NonNull ToolbarBinding lyToolbar,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectNone) {
    this.rootView = rootView;
    this.lySelectButtons = lySelectButtons;
    this.lyToolbar = lyToolbar;
    this.rvGallery = rvGallery;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectNone = tvSelectNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbPhotosGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout parameters
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbPhotosGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so only on request, and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.pb_photos_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbPhotosGalleryActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; if ly_select_buttons is present but
    // rv_gallery and tv_select_all are absent, the message names rv_gallery.
    missingId: {
      id = R.id.ly_select_buttons;
      LinearLayout lySelectButtons = ViewBindings.findChildViewById(rootView, id);
      if (lySelectButtons == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining three lookups, so its binding exists even if one
      // of them then fails and the method throws.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_none;
      TextView tvSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNone == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new PbPhotosGalleryActivityBinding((LinearLayout) rootView, lySelectButtons,
          binding_lyToolbar, rvGallery, tvSelectAll, tvSelectNone);
    }
    // id holds the lookup that broke out of the block; its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
