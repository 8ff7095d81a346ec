/*
 * Fills a store row holder's six text fields from a row view: bind finds each view by resource id
 * and casts it into the matching holder field, and unbind sets all six back to null. The holder's
 * constructor in the adapter triggers bind through ButterKnife, once for each newly inflated row.
 */
package com.syteren.android.kiosk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.callevik.R;

public class PHKFindStoreAdapter$PHKFindStoreHolder$$ViewBinder<T extends PHKFindStoreAdapter.PHKFindStoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in its message, when the id is absent,
    // so the row layout must define every one of these ids.
    view = finder.findRequiredView(source, R.id.phk_find_store_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.phk_find_store_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.phk_find_store_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.phk_find_store_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.phk_find_store_address_alternative, "field 'mTxtAddressAlt'");
    target.mTxtAddressAlt = finder.castView(view, R.id.phk_find_store_address_alternative, "field 'mTxtAddressAlt'");
    view = finder.findRequiredView(source, R.id.phk_find_store_distance, "field 'mTxtDistance'");
    target.mTxtDistance = finder.castView(view, R.id.phk_find_store_distance, "field 'mTxtDistance'");
    view = finder.findRequiredView(source, R.id.phk_find_store_city, "field 'mTxtCity'");
    target.mTxtCity = finder.castView(view, R.id.phk_find_store_city, "field 'mTxtCity'");
    view = finder.findRequiredView(source, R.id.phk_find_store_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.phk_find_store_phone, "field 'mTxtPhone'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTxtName = null;
    target.mTxtAddress = null;
    target.mTxtAddressAlt = null;
    target.mTxtDistance = null;
    target.mTxtCity = null;
    target.mTxtPhone = null;
  }
}
