/*
 * Wires a kiosk row holder's status image and name text to views found by resource id, failing
 * with the field name if either id is missing; unbind clears both fields.
 */
package com.syteren.android.kiosk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.callevik.R;

public class PHKKioskAdapter$KKKioskAdapterHolder$$ViewBinder<T extends PHKKioskAdapter.KKKioskAdapterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kk_kiosk_adapter_img, "field 'mImgBusy'");
    target.mImgBusy = finder.castView(view, R.id.kk_kiosk_adapter_img, "field 'mImgBusy'");
    view = finder.findRequiredView(source, R.id.kk_kiosk_adapter_txt_name, "field 'mTxtKioskName'");
    target.mTxtKioskName = finder.castView(view, R.id.kk_kiosk_adapter_txt_name, "field 'mTxtKioskName'");
  }

  /**
   * Only the holder's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mImgBusy = null;
    target.mTxtKioskName = null;
  }
}
