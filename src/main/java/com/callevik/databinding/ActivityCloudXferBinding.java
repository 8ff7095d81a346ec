/*
 * Binds the widgets of the activity_cloud_xfer layout to typed final fields, so callers reach each
 * view without looking it up themselves. The inflate overloads create the layout and pass its top
 * view to bind; bind can also be called directly on a view tree that already exists. bind finds
 * twenty required children in a fixed order and wraps the tab_bar include in a nested
 * LayoutCloudToolbarBinding. It builds the object only when every lookup succeeds; otherwise it
 * throws with the name of the first absent id. After construction the instance holds only these
 * references.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * by the time a caller can see the binding.
 */
public final class ActivityCloudXferBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSignIn;

  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView galleryBack;

  @NonNull
  public final LinearLayout galleryRoot;

  @NonNull
  public final LinearLayout genderRadioGroup;

  @NonNull
  public final TextView highTv;

  @NonNull
  public final LinearLayout lyDone;

  @NonNull
  public final TextView mediumTv;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rowDuplicates;

  @NonNull
  public final RelativeLayout rowResolution;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final TextView selectedMedia;

  /**
   * Holds a nested binding rather than a view, so callers use its fields to reach the widgets
   * inside the included toolbar layout.
   */
  @NonNull
  public final LayoutCloudToolbarBinding tabBar;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSelected;

  /**
   * Only assigns fields, because all presence checks have already passed in bind before this runs.
   */
  private ActivityCloudXferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSignIn, @NonNull CheckBox checkBoxSelect,
      @NonNull TextView folderTitle, @NonNull ImageView galleryBack,
      @NonNull LinearLayout galleryRoot, @NonNull LinearLayout genderRadioGroup,
      @NonNull TextView highTv, @NonNull LinearLayout lyDone, @NonNull TextView mediumTv,
      @NonNull TextView noItemsText, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rowDuplicates, @NonNull RelativeLayout rowResolution,
      @NonNull RecyclerView rvFolders, @NonNull TextView selectedMedia,
      @NonNull LayoutCloudToolbarBinding tabBar, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvDone, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.checkBoxSelect = checkBoxSelect;
    this.folderTitle = folderTitle;
    this.galleryBack = galleryBack;
    this.galleryRoot = galleryRoot;
    this.genderRadioGroup = genderRadioGroup;
    this.highTv = highTv;
    this.lyDone = lyDone;
    this.mediumTv = mediumTv;
    this.noItemsText = noItemsText;
    this.progressBar = progressBar;
    this.rowDuplicates = rowDuplicates;
    this.rowResolution = rowResolution;
    this.rvFolders = rvFolders;
    this.selectedMedia = selectedMedia;
    this.tabBar = tabBar;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvDone = tvDone;
    this.tvSelected = tvSelected;
  }

  /**
   * Returns the layout's top view, which a caller passes to setContentView or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudXferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudXferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, and addView below does the attaching. If attachToParent is true, parent must be
    // non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_xfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views also go through bind, so a layout that lacks a required id fails at
    // inflation time, before any field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudXferBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id for the error message.
    int id;
    // The block ends in a return, so execution reaches the code after it only through a break.
    // Lookup order decides which id is reported. For example, if check_box_select and tv_done are
    // both absent, the break happens while id is still R.id.check_box_select, so the message names
    // that one.
    missingId: {
      id = R.id.btn_sign_in;
      ImageButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.check_box_select;
      CheckBox checkBoxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      id = R.id.folderTitle;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.gallery_back;
      ImageView galleryBack = ViewBindings.findChildViewById(rootView, id);
      if (galleryBack == null) {
        break missingId;
      }

      id = R.id.gallery_root;
      LinearLayout galleryRoot = ViewBindings.findChildViewById(rootView, id);
      if (galleryRoot == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      LinearLayout genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.high_tv;
      TextView highTv = ViewBindings.findChildViewById(rootView, id);
      if (highTv == null) {
        break missingId;
      }

      id = R.id.ly_done;
      LinearLayout lyDone = ViewBindings.findChildViewById(rootView, id);
      if (lyDone == null) {
        break missingId;
      }

      id = R.id.medium_tv;
      TextView mediumTv = ViewBindings.findChildViewById(rootView, id);
      if (mediumTv == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row_duplicates;
      RelativeLayout rowDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (rowDuplicates == null) {
        break missingId;
      }

      id = R.id.row_resolution;
      RelativeLayout rowResolution = ViewBindings.findChildViewById(rootView, id);
      if (rowResolution == null) {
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

      id = R.id.tab_bar;
      // Looked up as a plain View, because this id marks an included layout whose own binding
      // wraps it next.
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // This nested bind runs before textView7 and the later lookups, so if it throws, the
      // remaining ids are never checked.
      LayoutCloudToolbarBinding binding_tabBar = LayoutCloudToolbarBinding.bind(tabBar);

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, even after all children were found.
      return new ActivityCloudXferBinding((ConstraintLayout) rootView, btnSignIn, checkBoxSelect,
          folderTitle, galleryBack, galleryRoot, genderRadioGroup, highTv, lyDone, mediumTv,
          noItemsText, progressBar, rowDuplicates, rowResolution, rvFolders, selectedMedia,
          binding_tabBar, textView7, textView8, tvDone, tvSelected);
    }
    // id still holds the constant assigned just before the null lookup, and getResourceName turns
    // it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
