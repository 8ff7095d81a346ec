/*
 * Fills the activity's mTextMessage and mImgPhoto fields from its view tree when constructed and
 * sets them back to null on unbind, which may run only once.
 */
package com.syteren.android.kiosk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevik.R;

/**
 * PHKTransferFileActivity's view binding in the ButterKnife 10 form: the message text and the photo,
 * as PHKTransferFileActivity$$ViewBinder binds them for the older ButterKnife.
 */
public class PHKTransferFileActivity_ViewBinding implements Unbinder {
  private PHKTransferFileActivity target;

  public PHKTransferFileActivity_ViewBinding(PHKTransferFileActivity target) {
    // With no root given, the views are looked up in the whole window, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PHKTransferFileActivity_ViewBinding(PHKTransferFileActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in its message.
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.phk_transfer_file_txt_message, "field 'mTextMessage'", TextView.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.phk_transfer_file_img, "field 'mImgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PHKTransferFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mTextMessage = null;
    target.mImgPhoto = null;
  }
}
