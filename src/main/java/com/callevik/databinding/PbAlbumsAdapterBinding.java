/*
 * Holds typed references to the expiry date text, image and title text of the pb_albums_adapter
 * layout. inflate builds the tree and hands it to bind, which checks the three children by id in
 * order before constructing the holder. An instance therefore exists only when all three were
 * found.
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

public final class PbAlbumsAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pbAlbumsAdapterExpiresDateTv;

  @NonNull
  public final ImageView pbAlbumsAdapterImgIv;

  @NonNull
  public final TextView pbAlbumsAdapterTitleTv;

  private PbAlbumsAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pbAlbumsAdapterExpiresDateTv, @NonNull ImageView pbAlbumsAdapterImgIv,
      @NonNull TextView pbAlbumsAdapterTitleTv) {
    this.rootView = rootView;
    this.pbAlbumsAdapterExpiresDateTv = pbAlbumsAdapterExpiresDateTv;
    this.pbAlbumsAdapterImgIv = pbAlbumsAdapterImgIv;
    this.pbAlbumsAdapterTitleTv = pbAlbumsAdapterTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbAlbumsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbAlbumsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. The root is added below only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pb_albums_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbAlbumsAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The order of these checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.pb_albums_adapter_expires_date_tv;
      TextView pbAlbumsAdapterExpiresDateTv = ViewBindings.findChildViewById(rootView, id);
      if (pbAlbumsAdapterExpiresDateTv == null) {
        break missingId;
      }

      id = R.id.pb_albums_adapter_img_iv;
      ImageView pbAlbumsAdapterImgIv = ViewBindings.findChildViewById(rootView, id);
      if (pbAlbumsAdapterImgIv == null) {
        break missingId;
      }

      id = R.id.pb_albums_adapter_title_tv;
      TextView pbAlbumsAdapterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pbAlbumsAdapterTitleTv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException.
      return new PbAlbumsAdapterBinding((LinearLayout) rootView, pbAlbumsAdapterExpiresDateTv,
          pbAlbumsAdapterImgIv, pbAlbumsAdapterTitleTv);
    }
    // id names the first missing child: with the date text present but the image absent, it is
    // R.id.pb_albums_adapter_img_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
