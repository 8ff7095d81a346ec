/*
 * Binds the dialog_error layout to typed fields under a LinearLayout root: title and description
 * text views, a confirm text view, a close icon and an image. The inflate overloads turn the
 * layout resource into a view and pass it to bind. Bind resolves the five children by id in a
 * fixed order and only then calls the private constructor. Because the constructor is reached only
 * after every lookup has succeeded, a returned holder never has a null field. A layout missing any
 * of the ids makes bind throw instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errDialogBtnConfirm;

  @NonNull
  public final ImageView errDialogIvClose;

  @NonNull
  public final ImageView errDialogIvImage;

  @NonNull
  public final TextView errDialogTvDesc;

  @NonNull
  public final TextView errDialogTvTitle;

  private DialogErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errDialogBtnConfirm, @NonNull ImageView errDialogIvClose,
      @NonNull ImageView errDialogIvImage, @NonNull TextView errDialogTvDesc,
      @NonNull TextView errDialogTvTitle) {
    this.rootView = rootView;
    this.errDialogBtnConfirm = errDialogBtnConfirm;
    this.errDialogIvClose = errDialogIvClose;
    this.errDialogIvImage = errDialogIvImage;
    this.errDialogTvDesc = errDialogTvDesc;
    this.errDialogTvTitle = errDialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attach is false so the inflater returns the
    // layout root rather than the parent, which bind needs, and addView performs the attach. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; a null result breaks out of the block with id set to the failing
    // id. For example, if err_dialog_iv_image is absent, the two earlier views were found and the
    // message names err_dialog_iv_image.
    missingId: {
      id = R.id.err_dialog_btn_confirm;
      TextView errDialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (errDialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.err_dialog_iv_close;
      ImageView errDialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (errDialogIvClose == null) {
        break missingId;
      }

      id = R.id.err_dialog_iv_image;
      ImageView errDialogIvImage = ViewBindings.findChildViewById(rootView, id);
      if (errDialogIvImage == null) {
        break missingId;
      }

      id = R.id.err_dialog_tv_desc;
      TextView errDialogTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (errDialogTvDesc == null) {
        break missingId;
      }

      id = R.id.err_dialog_tv_title;
      TextView errDialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (errDialogTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children resolve; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogErrorBinding((LinearLayout) rootView, errDialogBtnConfirm, errDialogIvClose,
          errDialogIvImage, errDialogTvDesc, errDialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
