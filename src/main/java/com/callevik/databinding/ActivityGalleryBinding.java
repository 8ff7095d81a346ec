/*
 * Binds the views of the activity_gallery layout to typed, non-null fields. inflate inflates the
 * layout and hands its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves each required child by id in a fixed order and stops at the first one it cannot
 * find, naming that id in a NullPointerException, so the private constructor receives only views
 * that were found. The toolbar view is wrapped in its own nested binding rather than kept as a
 * plain view.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.callevik.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSortBy;

  @NonNull
  public final MaterialButton buttonViewAll;

  @NonNull
  public final ConstraintLayout galleryRoot;

  @NonNull
  public final LinearLayout infoHeader;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout lyDone;

  @NonNull
  public final LayoutToolbarBinding lyToolbar;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final TextView selectedMedia;

  @NonNull
  public final TextView tvDone;

  /**
   * Private, so each instance comes from bind, after all eleven child lookups have succeeded; it
   * only stores the references.
   */
  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSortBy,
      @NonNull MaterialButton buttonViewAll, @NonNull ConstraintLayout galleryRoot,
      @NonNull LinearLayout infoHeader, @NonNull ProgressBar loading, @NonNull LinearLayout lyDone,
      @NonNull LayoutToolbarBinding lyToolbar, @NonNull TextView noItemsText,
      @NonNull RecyclerView rvFolders, @NonNull TextView selectedMedia, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.buttonSortBy = buttonSortBy;
    this.buttonViewAll = buttonViewAll;
    this.galleryRoot = galleryRoot;
    this.infoHeader = infoHeader;
    this.loading = loading;
    this.lyDone = lyDone;
    this.lyToolbar = lyToolbar;
    this.noItemsText = noItemsText;
    this.rvFolders = rvFolders;
    this.selectedMedia = selectedMedia;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: parent still supplies the root's
    // LayoutParams, while passing true would make inflate return the parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.button_sort_by;
      // The generic result is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException instead of reaching the break.
      Button buttonSortBy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortBy == null) {
        break missingId;
      }

      id = R.id.button_view_all;
      MaterialButton buttonViewAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAll == null) {
        break missingId;
      }

      id = R.id.gallery_root;
      ConstraintLayout galleryRoot = ViewBindings.findChildViewById(rootView, id);
      if (galleryRoot == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      LinearLayout infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ly_done;
      LinearLayout lyDone = ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, so anything this call throws surfaces before
      // the remaining ids are checked.
      LayoutToolbarBinding binding_lyToolbar = LayoutToolbarBinding.bind(lyToolbar);

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.rvFolders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.selected_media;
      TextView selectedMedia = ViewBindings.findChildViewById(rootView, id);
      if (selectedMedia == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, buttonSortBy, buttonViewAll,
          galleryRoot, infoHeader, loading, lyDone, binding_lyToolbar, noItemsText, rvFolders,
          selectedMedia, tvDone);
    }
    // The resource name has the form "com.callevik:id/tv_done", and that is what the
    // exception message names.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if noItemsText is absent, the seven lookups before it succeed, the break leaves id
    // at R.id.noItemsText, and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
