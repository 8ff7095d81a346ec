/*
 * Turns the walkthrough layout into a binding: inflate builds the view tree and hands it to bind,
 * which looks up the pager and the tab strip by id and throws with the missing view's resource
 * name when either is absent.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.callevik.R;

/**
 * Typed references for walkthrough_photobolt_activity: the PhotoBolt walkthrough's pager and the
 * tabs that mark its pages. Only bind constructs it, so every view field is non-null.
 */
public final class WalkthroughPhotoboltActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final TabLayout tabLayout;

  private WalkthroughPhotoboltActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager photosViewpager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.photosViewpager = photosViewpager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughPhotoboltActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, so the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughPhotoboltActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attachment is done below, so the root gets the parent's layout
    // params either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.walkthrough_photobolt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughPhotoboltActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name
    int id;
    // Either failed lookup breaks out to the error below; only when both views are found does the
    // block return.
    missingId: {
      id = R.id.photos_viewpager;
      ViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new WalkthroughPhotoboltActivityBinding((LinearLayout) rootView, photosViewpager,
          tabLayout);
    }
    // A missing tab strip, for example, is reported as "com.callevik:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
