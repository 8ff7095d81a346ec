/*
 * Holds typed references to the views of the photo_grid layout so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id, binds the included toolbar through ToolbarBinding.bind, and
 * only then calls the private constructor. Because bind is the only route to that constructor and
 * every field is final, a returned binding has all of its view fields set. If a view is absent,
 * binding stops with a NullPointerException that names that view's resource id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class PhotoGridBinding implements ViewBinding {
  /**
   * Set only from bind, which casts the inflated root to LinearLayout, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonClear;

  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final TextView infoHeader;

  /**
   * A nested binding rather than a raw view, so callers reach the toolbar and its shadow through
   * lyToolbar's own fields.
   */
  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final RecyclerView rvGallery;

  private PhotoGridBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonClear,
      @NonNull AppCompatButton buttonDone, @NonNull FrameLayout frameLayout1,
      @NonNull TextView infoHeader, @NonNull ToolbarBinding lyToolbar,
      @NonNull TextView noItemsText, @NonNull RecyclerView rvGallery) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonDone = buttonDone;
    this.frameLayout1 = frameLayout1;
    this.infoHeader = infoHeader;
    this.lyToolbar = lyToolbar;
    this.noItemsText = noItemsText;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to
    // parent's type, and addView then attaches it by hand. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.photo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonClear;
      TextView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.lyToolbar;
      // The include is found as a plain View and handed to ToolbarBinding.bind. That call casts it
      // to AppBarLayout and throws its own exception if the toolbar or shadow is missing, and this
      // happens before noItemsText and rvGallery are checked.
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new PhotoGridBinding((LinearLayout) rootView, buttonClear, buttonDone, frameLayout1,
          infoHeader, binding_lyToolbar, noItemsText, rvGallery);
    }
    // Turns the numeric id into a readable name, e.g. "com.callevik:id/rvGallery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
