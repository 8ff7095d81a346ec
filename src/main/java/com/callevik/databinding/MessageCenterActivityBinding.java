/*
 * Holds typed references to the toolbar, list and progress bar of the message_center_activity
 * layout. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required child in a fixed order and only then constructs the holder. An instance therefore
 * exists only when all three views were found.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class MessageCenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding lyToolbar;

  @NonNull
  public final RecyclerView messageCenterActivityRv;

  @NonNull
  public final ContentLoadingProgressBar messageCenterProgressView;

  private MessageCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding lyToolbar, @NonNull RecyclerView messageCenterActivityRv,
      @NonNull ContentLoadingProgressBar messageCenterProgressView) {
    this.rootView = rootView;
    this.lyToolbar = lyToolbar;
    this.messageCenterActivityRv = messageCenterActivityRv;
    this.messageCenterProgressView = messageCenterProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // without adding it. Attaching is left to the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.lyToolbar;
      View lyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lyToolbar == null) {
        break missingId;
      }
      // Nested binding for the toolbar view, built before the remaining lookups, so an exception
      // from it leaves them unchecked.
      ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

      id = R.id.message_center_activity_rv;
      RecyclerView messageCenterActivityRv = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterActivityRv == null) {
        break missingId;
      }

      id = R.id.message_center_progress_view;
      ContentLoadingProgressBar messageCenterProgressView = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterProgressView == null) {
        break missingId;
      }

      return new MessageCenterActivityBinding((LinearLayout) rootView, binding_lyToolbar,
          messageCenterActivityRv, messageCenterProgressView);
    }
    // id still holds the failing lookup, so the message names that view: with the toolbar found
    // but the list absent, id is R.id.message_center_activity_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
