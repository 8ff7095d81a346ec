/*
 * Gives typed access to the views of the desktop_connect layout under its LinearLayout root. The
 * inflate methods load the layout and pass its root to bind, which looks up eight child ids in
 * order and throws a NullPointerException with the resource name of the first one that is absent.
 * The toolbar is an included layout: bind finds its view and wraps it in a ToolbarBinding, which
 * it stores as lyToolbar in place of the raw view.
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

import com.google.android.gms.ads.AdView;
import com.callevik.R;

public final class DesktopConnectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final TextView bottomImage;

    /**
     * Binding for the included toolbar, built by ToolbarBinding.bind from the view with id
     * lyToolbar; the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding lyToolbar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final ImageView topImage;

    private DesktopConnectBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
            @NonNull TextView bottomImage, @NonNull ToolbarBinding lyToolbar,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.adView = adView;
        this.bottomImage = bottomImage;
        this.lyToolbar = lyToolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesktopConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesktopConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.desktop_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesktopConnectBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view; with
        // textView2 and topImage both absent, only textView2 is reported.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bottomImage;
            TextView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = R.id.lyToolbar;
            // Found as a plain View because only the include's root is needed here;
            // ToolbarBinding.bind handles its inner views on the next step, which runs only after
            // this null check passes.
            View lyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lyToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all child lookups have passed; a root of
            // any other type throws ClassCastException here.
            return new DesktopConnectBinding((LinearLayout) rootView, adView, bottomImage,
                    binding_lyToolbar, textView1, textView2, textView3, textView4, topImage);
        }
        // This local and the block label can both be named missingId, since Java keeps statement
        // labels apart from variable names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
