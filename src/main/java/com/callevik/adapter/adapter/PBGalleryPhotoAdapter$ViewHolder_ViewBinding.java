package com.callevik.adapter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevik.R;

/**
 * Fills every holder field by id; a missing view or wrong type throws, naming the field.
 */
public class PBGalleryPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PBGalleryPhotoAdapter.ViewHolder target;

  public PBGalleryPhotoAdapter$ViewHolder_ViewBinding(PBGalleryPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.pb_gallery_photo_adapter_image_iv, "field 'photoIv'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.pb_gallery_photo_adapter_date_tv, "field 'dateTv'", TextView.class);
    // containerLl and frameL are typed as ViewGroup, so any container layout works in the XML.
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.pb_gallery_photo_adapter_container_ll, "field 'containerLl'", ViewGroup.class);
    target.frameL = Utils.findRequiredViewAsType(source, R.id.pb_gallery_photo_adapter_fl, "field 'frameL'", ViewGroup.class);
    target.tickIv = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'tickIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PBGalleryPhotoAdapter.ViewHolder target = this.target;
    // unbind() may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since this binding sets no listeners.
    target.photoIv = null;
    target.dateTv = null;
    target.containerLl = null;
    target.frameL = null;
    target.tickIv = null;
  }
}
