/*
 * Holds typed references to the icon and title of the message_center_adapter layout, plus its
 * root. inflate builds the tree and hands it to bind, which checks both children in order before
 * constructing the holder. bind also accepts a tree inflated elsewhere.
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

public final class MessageCenterAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageCenterAdapterContainerV;

  @NonNull
  public final ImageView messageCenterAdapterIconIv;

  @NonNull
  public final TextView messageCenterAdapterTitleTv;

  private MessageCenterAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageCenterAdapterContainerV,
      @NonNull ImageView messageCenterAdapterIconIv,
      @NonNull TextView messageCenterAdapterTitleTv) {
    this.rootView = rootView;
    this.messageCenterAdapterContainerV = messageCenterAdapterContainerV;
    this.messageCenterAdapterIconIv = messageCenterAdapterIconIv;
    this.messageCenterAdapterTitleTv = messageCenterAdapterTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.message_center_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root itself serves as the container view, so this field and rootView refer to the same
      // LinearLayout. A root of any other type throws ClassCastException here, before any child is
      // looked up.
      LinearLayout messageCenterAdapterContainerV = (LinearLayout) rootView;

      id = R.id.message_center_adapter_icon_iv;
      ImageView messageCenterAdapterIconIv = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterAdapterIconIv == null) {
        break missingId;
      }

      id = R.id.message_center_adapter_title_tv;
      TextView messageCenterAdapterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterAdapterTitleTv == null) {
        break missingId;
      }

      return new MessageCenterAdapterBinding((LinearLayout) rootView,
          messageCenterAdapterContainerV, messageCenterAdapterIconIv, messageCenterAdapterTitleTv);
    }
    // Reached only through a break, with id naming the first child not found: if the icon exists
    // but the title does not, id is R.id.message_center_adapter_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
