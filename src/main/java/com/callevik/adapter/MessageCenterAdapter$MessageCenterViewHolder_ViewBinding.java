/*
 * Butter Knife binder for a message-list row holder: the constructor looks up the title, container
 * and icon views by id under the row view and assigns them to the holder's fields. The unbind
 * method nulls those fields.
 */
package com.callevik.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevik.R;

public class MessageCenterAdapter$MessageCenterViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.MessageCenterViewHolder target;

  /**
   * Every lookup is required, so a row layout missing any of the three ids fails at holder
   * creation.
   */
  public MessageCenterAdapter$MessageCenterViewHolder_ViewBinding(
      MessageCenterAdapter.MessageCenterViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.message_center_adapter_title_tv, "field 'titleTv'", TextView.class);
    target.containerV = Utils.findRequiredView(source, R.id.message_center_adapter_container_v, "field 'containerV'");
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.message_center_adapter_icon_iv, "field 'iconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.MessageCenterViewHolder target = this.target;
    // Only one unbind is allowed, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.containerV = null;
    target.iconIv = null;
  }
}
