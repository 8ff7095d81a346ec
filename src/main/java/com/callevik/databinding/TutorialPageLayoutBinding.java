/*
 * Gives typed access to the views of one tutorial page from the tutorial_page_layout layout.
 * Inflating creates the tree and passes its root to bind. bind resolves the seven child views in a
 * fixed order and builds the instance only when all of them are found, casting the root to
 * LinearLayout last. The first absent id aborts with a NullPointerException that names it, so a
 * partially filled binding is never returned. Apart from its final view references the class holds
 * no state.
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

public final class TutorialPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The start button is a separate field looked up from the root by its own id, so it resolves
   * whether or not it sits inside this container.
   */
  @NonNull
  public final LinearLayout tutorialPageContainerBtnsLl;

  @NonNull
  public final ImageView tutorialPageImageIv;

  @NonNull
  public final TextView tutorialPageMainMessageTv;

  @NonNull
  public final TextView tutorialPageReadAllTv;

  @NonNull
  public final TextView tutorialPageSecondMessageTv;

  @NonNull
  public final AppCompatButton tutorialPageStartBtn;

  @NonNull
  public final TextView tutorialPageTitleTv;

  private TutorialPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tutorialPageContainerBtnsLl, @NonNull ImageView tutorialPageImageIv,
      @NonNull TextView tutorialPageMainMessageTv, @NonNull TextView tutorialPageReadAllTv,
      @NonNull TextView tutorialPageSecondMessageTv, @NonNull AppCompatButton tutorialPageStartBtn,
      @NonNull TextView tutorialPageTitleTv) {
    this.rootView = rootView;
    this.tutorialPageContainerBtnsLl = tutorialPageContainerBtnsLl;
    this.tutorialPageImageIv = tutorialPageImageIv;
    this.tutorialPageMainMessageTv = tutorialPageMainMessageTv;
    this.tutorialPageReadAllTv = tutorialPageReadAllTv;
    this.tutorialPageSecondMessageTv = tutorialPageSecondMessageTv;
    this.tutorialPageStartBtn = tutorialPageStartBtn;
    this.tutorialPageTitleTv = tutorialPageTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must place getRoot() into a hierarchy, for example as
    // a page in a pager.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type, and addView attaches it afterwards. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tutorial_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the sequence below, so the reported id is the first gap in this
      // sequence, not the first in the layout's visual order. For example, if the image and the
      // title are both absent, the error names tutorial_page_image_iv.
      id = R.id.tutorial_page_container_btns_ll;
      LinearLayout tutorialPageContainerBtnsLl = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageContainerBtnsLl == null) {
        break missingId;
      }

      id = R.id.tutorial_page_image_iv;
      ImageView tutorialPageImageIv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageImageIv == null) {
        break missingId;
      }

      id = R.id.tutorial_page_main_message_tv;
      TextView tutorialPageMainMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageMainMessageTv == null) {
        break missingId;
      }

      id = R.id.tutorial_page_read_all_tv;
      TextView tutorialPageReadAllTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageReadAllTv == null) {
        break missingId;
      }

      id = R.id.tutorial_page_second_message_tv;
      TextView tutorialPageSecondMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageSecondMessageTv == null) {
        break missingId;
      }

      id = R.id.tutorial_page_start_btn;
      AppCompatButton tutorialPageStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageStartBtn == null) {
        break missingId;
      }

      id = R.id.tutorial_page_title_tv;
      TextView tutorialPageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageTitleTv == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a LinearLayout
      // therefore fails with ClassCastException only when all seven lookups succeeded.
      return new TutorialPageLayoutBinding((LinearLayout) rootView, tutorialPageContainerBtnsLl,
          tutorialPageImageIv, tutorialPageMainMessageTv, tutorialPageReadAllTv,
          tutorialPageSecondMessageTv, tutorialPageStartBtn, tutorialPageTitleTv);
    }
    // Example: a missing tutorial_page_start_btn gives "Missing required view with ID:
    // com.callevik:id/tutorial_page_start_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
