/*
 * Exposes the views of the pb_upload_photos_activity layout, rooted in a FrameLayout, as final
 * fields: an image, a progress bar, a counter text, a RelativeLayout and the toolbar. The inflate
 * methods inflate the layout and pass its root to bind, which looks up the five children by ID,
 * stops with an exception at the first missing one, and wraps the toolbar child in a
 * ToolbarBinding.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PbUploadPhotosActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Named exactly like its layout ID, capital letter included, so callers write
     * binding.RelativeLayoutLeftButton.
     */
    public final RelativeLayout RelativeLayoutLeftButton;
    public final ImageView ivPhoto;
    /**
     * Only found here; its visibility and progress stay as the layout sets them until a caller
     * changes them.
     */
    public final ProgressBar loading;
    public final ToolbarBinding lyToolbar;
    public final TextView tvCounter;

    private PbUploadPhotosActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull RelativeLayout RelativeLayoutLeftButton,
            @NonNull ImageView ivPhoto,
            @NonNull ProgressBar loading,
            @NonNull ToolbarBinding lyToolbar,
            @NonNull TextView tvCounter) {
        this.rootView = rootView;
        this.RelativeLayoutLeftButton = RelativeLayoutLeftButton;
        this.ivPhoto = ivPhoto;
        this.loading = loading;
        this.lyToolbar = lyToolbar;
        this.tvCounter = tvCounter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PbUploadPhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PbUploadPhotosActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned and can be handed to bind.
        View root = inflater.inflate(com.callevik.R.layout.pb_upload_photos_activity, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PbUploadPhotosActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups proceed in the order below and the first null aborts bind; for example, a layout
        // lacking both iv_photo and tv_counter reports only iv_photo.
        id = com.callevik.R.id.RelativeLayoutLeftButton;
        RelativeLayout RelativeLayoutLeftButton = ViewBindings.findChildViewById(rootView, id);
        if (RelativeLayoutLeftButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.iv_photo;
        ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.lyToolbar;
        // The toolbar child is found as a plain View, then converted by ToolbarBinding.bind, whose
        // own checks run before tv_counter is looked up.
        View lyToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (lyToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding lyToolbar = ToolbarBinding.bind(lyToolbarView);

        id = com.callevik.R.id.tv_counter;
        TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
        if (tvCounter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast to FrameLayout throws ClassCastException if the root has another type, after
        // all five lookups have passed.
        return new PbUploadPhotosActivityBinding(
                (FrameLayout) rootView,
                RelativeLayoutLeftButton,
                ivPhoto,
                loading,
                lyToolbar,
                tvCounter);
    }
}
