package com.callevik.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callevik.databinding.PbAlbumsAdapterBinding;
import com.callevik.shared.data.photobolt.model.PBFolder;
import com.callevik.util.PBImageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The user's PhotoBolt albums in a ListView, one pb_albums_adapter row each: title, expiration date
 * and cover image.
 */
public class PBFolderAdapter extends BaseAdapter {
    private final Context context;
    private final List<PBFolder> folders = new ArrayList<>();

    public PBFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the albums shown and redraws the list.
     */
    public void setData(List<PBFolder> data) {
        folders.clear();
        folders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public PBFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return folders.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its binding as the view's tag.
        PbAlbumsAdapterBinding binding;
        if (convertView == null) {
            binding = PbAlbumsAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (PbAlbumsAdapterBinding) convertView.getTag();
        }

        PBFolder folder = getItem(position);
        binding.pbAlbumsAdapterTitleTv.setText(folder.getTitle());
        binding.pbAlbumsAdapterExpiresDateTv.setText(formatExpirationDate(folder.getExpirationDate()));
        PBImageUtil.displayImageInImageView(context, folder.getCover(), binding.pbAlbumsAdapterImgIv);
        return binding.getRoot();
    }

    /**
     * The server's timestamp, e.g. "2024-03-05T10:00:00.000Z", shown as month name and day
     * ("March 05") as on the album screens. A missing or unreadable date shows nothing.
     */
    private static String formatExpirationDate(String expirationDate) {
        if (expirationDate == null) return "";
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parser.parse(expirationDate);
            return new SimpleDateFormat("MMMM dd").format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
