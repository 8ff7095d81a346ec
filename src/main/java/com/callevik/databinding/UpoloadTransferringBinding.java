/*
 * Binds the upoload_transferring layout, a LinearLayout screen with two progress bars, progress
 * texts and images. bind fills the ten child references in a fixed order and creates the binding
 * only when every one is found. A missing view throws a NullPointerException naming its resource
 * id. The class only holds references and never sets progress or text itself, so any update to
 * these views goes through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class UpoloadTransferringBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the cast root in bind, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * The field name differs from its resource id, imageWI_FI, which bind uses for the lookup.
   * Searching a layout for the field name will not find this view.
   */
  @NonNull
  public final ImageView imageWIFI;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * localProgressBar and totalProgressBar have the same type and are told apart only by id.
   * Swapping their ids in the layout swaps them without any error.
   */
  @NonNull
  public final ProgressBar localProgressBar;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textinfo;

  @NonNull
  public final ProgressBar totalProgressBar;

  @NonNull
  public final TextView tvTitle;

  private UpoloadTransferringBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView imageWIFI,
      @NonNull LinearLayout linearLayout1, @NonNull ProgressBar localProgressBar,
      @NonNull TextView textPercent, @NonNull TextView textTotal, @NonNull TextView textinfo,
      @NonNull ProgressBar totalProgressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.imageWIFI = imageWIFI;
    this.linearLayout1 = linearLayout1;
    this.localProgressBar = localProgressBar;
    this.textPercent = textPercent;
    this.textTotal = textTotal;
    this.textinfo = textinfo;
    this.totalProgressBar = totalProgressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpoloadTransferringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and has no layout params from a container, so the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpoloadTransferringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type. parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.upoload_transferring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpoloadTransferringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // This id has an underscore that the field name lacks; a rename in the layout must be made
      // here as well, or the lookup returns null and bind throws.
      id = R.id.imageWI_FI;
      ImageView imageWIFI = ViewBindings.findChildViewById(rootView, id);
      if (imageWIFI == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.localProgressBar;
      ProgressBar localProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (localProgressBar == null) {
        break missingId;
      }

      id = R.id.textPercent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The id is all lowercase, unlike textPercent and textTotal, so the lookup must keep that
      // spelling to match the layout.
      id = R.id.textinfo;
      TextView textinfo = ViewBindings.findChildViewById(rootView, id);
      if (textinfo == null) {
        break missingId;
      }

      id = R.id.totalProgressBar;
      ProgressBar totalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (totalProgressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all ten lookups succeed. A wrong root type is
      // therefore reported only when no child is missing.
      return new UpoloadTransferringBinding((LinearLayout) rootView, image1, image2, imageWIFI,
          linearLayout1, localProgressBar, textPercent, textTotal, textinfo, totalProgressBar,
          tvTitle);
    }
    // Example: a missing totalProgressBar gives "Missing required view with ID:
    // com.callevik:id/totalProgressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
