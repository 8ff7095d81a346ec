/*
 * Connects the transfer screen's layout to its two view fields: bind finds each view by resource
 * id and casts it into the activity's matching field, and unbind sets both fields back to null.
 */
package com.syteren.android.kiosk.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.callevik.R;

public class PHKTransferFileActivity$$ViewBinder<T extends PHKTransferFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field name, when the id is absent, so the layout must
    // define both ids.
    view = finder.findRequiredView(source, R.id.phk_transfer_file_txt_message, "field 'mTextMessage'");
    target.mTextMessage = finder.castView(view, R.id.phk_transfer_file_txt_message, "field 'mTextMessage'");
    view = finder.findRequiredView(source, R.id.phk_transfer_file_img, "field 'mImgPhoto'");
    target.mImgPhoto = finder.castView(view, R.id.phk_transfer_file_img, "field 'mImgPhoto'");
  }

  @Override public void unbind(T target) {
    target.mTextMessage = null;
    target.mImgPhoto = null;
  }
}
