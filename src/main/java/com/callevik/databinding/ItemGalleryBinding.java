/*
 * Gives typed access to the views of the item_gallery layout: a CardView root holding a CheckBox,
 * a RecyclerView and a TextView. Both inflate overloads inflate that layout and pass the root to
 * bind, and a caller can also call bind directly on a root inflated elsewhere. bind finds every
 * child before it calls the private constructor, so a returned binding never holds a null field.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvSection;

  private ItemGalleryBinding(@NonNull CardView rootView, @NonNull CheckBox checkBoxSelect,
      @NonNull RecyclerView rvItems, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.checkBoxSelect = checkBoxSelect;
    this.rvItems = rvItems;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and attaching
    // is done by hand below; passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run check box, list, then title, so when several ids are absent only the first in
    // that order is named in the exception.
    missingId: {
      id = R.id.check_box_select;
      CheckBox checkBoxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, and the cast throws
      // ClassCastException if the root is not a CardView.
      return new ItemGalleryBinding((CardView) rootView, checkBoxSelect, rvItems, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
