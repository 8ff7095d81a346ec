/*
 * Grid or list adapter for remote photo files that shows a thumbnail, a formatted update time and
 * a tick icon for each file. In the two selectable modes, tapping a photo toggles it in a
 * selection list that is shared across all rows. In any other mode, tapping opens a zoomable
 * viewer for that file. The selection list lives in the adapter rather than in the holders, so it
 * survives recycling, and each bind redraws the tick from it. The selectAll and selectNone methods
 * rewrite the list and rebind every row, and getSelectedAssetFiles exposes the result.
 */
package com.callevik.adapter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.callevik.R;
import com.callevik.activity.PhotoViewerZoomableActivity;
import com.callevik.activity.photobolt.PBPhotosGalleryActivity;
import com.callevik.shared.data.photobolt.model.PBFile;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PBGalleryPhotoAdapter extends RecyclerView.Adapter<PBGalleryPhotoAdapter.ViewHolder> {
    /**
     * The caller's list is stored as passed, so any later change the caller makes to it must be
     * followed by a notify call.
     */
    private final List<PBFile> assetFiles;
    /**
     * The activity is held weakly so the adapter does not keep it alive; binding stops once it has
     * been collected.
     */
    private final WeakReference<Activity> activityWeakReference;
    private PBPhotosGalleryActivity.Mode mode;
    /**
     * The selection is stored by PBFile reference and checked with contains, so membership depends
     * on PBFile's equals.
     */
    private List<PBFile> selectedAssetFiles;

    public PBGalleryPhotoAdapter(List<PBFile> assetFiles, WeakReference<Activity> activityWeakReference, PBPhotosGalleryActivity.Mode mode) {
        this.assetFiles = assetFiles;
        this.activityWeakReference = activityWeakReference;
        this.mode = mode;
        selectedAssetFiles = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_gallery_photo_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // If the activity is gone, the holder is left showing whatever it was last bound to.
        if (activityWeakReference == null || activityWeakReference.get() == null) return;

        final Activity activityContext = activityWeakReference.get();
        final PBFile assetFile = assetFiles.get(position);

        // Load the thumbnail preview
        Glide.with(activityContext)
                .load(assetFile.getThumbUrl())
                .skipMemoryCache(true)
                .placeholder(R.drawable.placeholder_black_framed)
                .into(holder.photoIv);

        try {
            // 'Z' is matched literally, so the parser's zone is set to UTC explicitly. On
            // a parse failure the date text is cleared.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parser.parse(assetFile.getUpdatedAt());
            // The result is rendered in the device's default time zone and locale, because only
            // the parser's zone is set.
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd yyy, hh:mm");
            holder.dateTv.setText(format.format(date));
        } catch (ParseException e) {
            holder.dateTv.setText("");
            e.printStackTrace();
        }

        // Computed once per bind and captured by the listener, so a later change of mode is seen
        // only after the row is rebound.
        boolean selectableMode = mode == PBPhotosGalleryActivity.Mode.SELECTABLE || mode == PBPhotosGalleryActivity.Mode.SELECTABLE_FROM_DEEP_LINK;
        if (selectableMode)
            holder.tickIv.setVisibility(View.VISIBLE);
        else
            holder.tickIv.setVisibility(View.INVISIBLE);

        holder.containerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectableMode) {
                    // Toggle: a first tap adds the file and a second tap removes it.
                    if (!selectedAssetFiles.contains(assetFile))
                        selectedAssetFiles.add(assetFile);
                    else
                        selectedAssetFiles.remove(assetFile);

                    // Only this row's tick is redrawn, with no adapter notify call.
                    refreshSelectedContainerView(holder, assetFile);
                } else {
                    if (activityContext != null) {
                        activityContext.startActivity(PhotoViewerZoomableActivity.getIntent(activityContext, assetFile));
                    }
                }
            }
        });

        // Redraws the tick from the shared selection so that a recycled holder does not show the
        // selection state of its previous file.
        refreshSelectedContainerView(holder, assetFile);
    }

    @Override
    public int getItemCount() {
        return assetFiles.size();
    }

    /**
     * Clearing the list first keeps it free of duplicates, and notifyDataSetChanged then rebinds
     * every visible row so all ticks update.
     */
    public void selectAll() {
        selectedAssetFiles.clear();
        selectedAssetFiles.addAll(assetFiles);
        notifyDataSetChanged();
    }

    public void selectNone() {
        selectedAssetFiles.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles and any change they
     * make affects the adapter.
     */
    public List<PBFile> getSelectedAssetFiles() {
        return selectedAssetFiles;
    }

    /**
     * Only the tick image is swapped, between the selected and deselected drawables; nothing else
     * in the row changes with selection.
     */
    private void refreshSelectedContainerView(ViewHolder holder, PBFile file) {
        if (selectedAssetFiles.contains(file))
            Glide.with(holder.itemView.getContext()).load(R.drawable.selected).into(holder.tickIv);
        else
            Glide.with(holder.itemView.getContext()).load(R.drawable.deselected).into(holder.tickIv);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_gallery_photo_adapter_image_iv)
        ImageView photoIv;
        @BindView(R.id.pb_gallery_photo_adapter_date_tv)
        TextView dateTv;
        @BindView(R.id.pb_gallery_photo_adapter_container_ll)
        ViewGroup containerLl;
        @BindView(R.id.pb_gallery_photo_adapter_fl)
        ViewGroup frameL;
        @BindView(R.id.select_checkbox)
        ImageView tickIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
