/*
 * Gives typed access to the views of the layout_cloud_toolbar layout, whose root is an
 * AppBarLayout holding two TextViews, two ImageViews and a Toolbar. Both inflate overloads inflate
 * the layout and pass its root to bind, which a caller may also use on an existing root. bind
 * casts the root first, then finds appbar_title, back, logged_in_username, logout and toolbar in
 * that order; the first missing id aborts with a NullPointerException naming it.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.callevik.R;

public final class LayoutCloudToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView: bind fills both from one cast of the root, so either reference
   * reaches the same AppBarLayout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView loggedInUsername;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * appBarLayout.
   */
  private LayoutCloudToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView appbarTitle, @NonNull ImageView back,
      @NonNull TextView loggedInUsername, @NonNull ImageView logout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appbarTitle = appbarTitle;
    this.back = back;
    this.loggedInUsername = loggedInUsername;
    this.logout = logout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes the root's layout params, and
    // attaching happens below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_cloud_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudToolbarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException before any missing id can be reported.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.appbar_title;
      TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logged_in_username;
      TextView loggedInUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedInUsername == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing both it and logout reports logout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutCloudToolbarBinding((AppBarLayout) rootView, appBarLayout, appbarTitle, back,
          loggedInUsername, logout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
