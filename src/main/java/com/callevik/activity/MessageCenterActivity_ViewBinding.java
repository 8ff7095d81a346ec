/*
 * Fills MessageCenterActivity's two view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root. Each lookup fails if no
 * view with the expected id and type exists, and the error names the field.
 */
package com.callevik.activity;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevik.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.messageCenterRv = Utils.findRequiredViewAsType(source, R.id.message_center_activity_rv, "field 'messageCenterRv'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.message_center_progress_view, "field 'progressView'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    this.target = null;

    target.messageCenterRv = null;
    target.progressView = null;
  }
}
