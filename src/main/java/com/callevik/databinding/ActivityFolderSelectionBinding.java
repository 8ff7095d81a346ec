/*
 * Maps the activity_folder_selection layout onto typed fields, so screen code can use its app bar,
 * toolbar, loading indicator, folder list and done controls directly. inflate builds the layout
 * and delegates to bind, which looks up nine required children in order and creates the binding
 * only when none is missing. If one is absent, bind throws a NullPointerException naming the first
 * missing id. Unlike the other bindings here, this layout has no nested include binding.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.callevik.R;

/**
 * Only bind creates instances, because the constructor is private, so every field is set and
 * non-null.
 */
public final class ActivityFolderSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView fsClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout lyDone;

  @NonNull
  public final ImageView newFolder;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final TextView selectedMedia;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  /**
   * Stores the views bind has already confirmed exist; it does no checking of its own.
   */
  private ActivityFolderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView fsClose, @NonNull ProgressBar loading,
      @NonNull LinearLayout lyDone, @NonNull ImageView newFolder, @NonNull RecyclerView rvFolders,
      @NonNull TextView selectedMedia, @NonNull Toolbar toolbar, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fsClose = fsClose;
    this.loading = loading;
    this.lyDone = lyDone;
    this.newFolder = newFolder;
    this.rvFolders = rvFolders;
    this.selectedMedia = selectedMedia;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater takes layout params from parent but does not attach; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_folder_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderSelectionBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    // For example, if loading and toolbar are both missing, the break happens while id is
    // R.id.loading, because that lookup comes third and toolbar comes eighth.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fs_close;
      TextView fsClose = ViewBindings.findChildViewById(rootView, id);
      if (fsClose == null) {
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

      id = R.id.new_folder;
      ImageView newFolder = ViewBindings.findChildViewById(rootView, id);
      if (newFolder == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityFolderSelectionBinding((ConstraintLayout) rootView, appBarLayout,
          fsClose, loading, lyDone, newFolder, rvFolders, selectedMedia, toolbar, tvDone);
    }
    // id holds the constant from the failed lookup, which getResourceName turns into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
