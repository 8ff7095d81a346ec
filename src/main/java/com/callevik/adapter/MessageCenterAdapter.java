/*
 * Shows a list of messages in a RecyclerView, with one row per model containing body text and an
 * icon loaded from a URL. Tapping a row opens the message's URL with a generic view intent. Rows
 * alternate between a translucent white background and whatever background the row layout
 * originally had. The holder records that original background once at creation, and binding either
 * restores it or overrides it.
 */
package com.callevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.callevik.R;
import com.callevik.model.MessageCenterModel;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageCenterViewHolder> {
    private Context context;
    private List<MessageCenterModel> messages;

    public MessageCenterAdapter(Context context, List<MessageCenterModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public MessageCenterAdapter.MessageCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last argument, false, leaves attaching the row to the parent to the RecyclerView,
        // while the parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_center_adapter, parent, false);
        MessageCenterAdapter.MessageCenterViewHolder viewHolder = new MessageCenterAdapter.MessageCenterViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessageCenterViewHolder holder, int position) {
        // Marked final so the click listener below can capture this row's message.
        final MessageCenterModel message = messages.get(position);
        holder.titleTv.setText(message.getBody());

        // A new listener is set on each bind, replacing the one from the holder's previous
        // position, so a recycled row always opens its current message.
        holder.containerV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message.getUrl()));
                context.startActivity(intent);
            }
        });

        // Glide loads the icon asynchronously into the view and replaces any earlier request on
        // that ImageView, so a recycled row does not keep showing an old icon.
        Glide.with(context).load(message.getImageUrl()).into(holder.iconIv);
        // Both branches are needed because holders are recycled: position 3 gets the tint, and if
        // that holder is reused for position 4 the saved background must be put back explicitly.
        if (position % 2 != 0) {
            holder.containerV.setBackgroundColor(ContextCompat.getColor(context, R.color.white_transparent));
        } else {
            holder.containerV.setBackground(holder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageCenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_center_adapter_title_tv)
        TextView titleTv;
        @BindView(R.id.message_center_adapter_container_v)
        View containerV;
        @BindView(R.id.message_center_adapter_icon_iv)
        ImageView iconIv;
        /**
         * Captured in the constructor before any bind has changed the container's background, so
         * it holds the layout's own drawable.
         */
        Drawable defaultBackground;

        public MessageCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = containerV.getBackground();
        }
    }
}
