/*
 * Binds the help layout: a LinearLayout root with an included toolbar, an ImageView named spinner
 * and a WebView. bind looks up the three child ids in that order, turns the toolbar view into a
 * ToolbarBinding, and throws a NullPointerException naming the first missing id.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class HelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding lyToolbar;

    @NonNull
    public final ImageView spinner;

    @NonNull
    public final WebView webview;

    private HelpBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding lyToolbar,
            @NonNull ImageView spinner, @NonNull WebView webview) {
        this.rootView = rootView;
        this.lyToolbar = lyToolbar;
        this.spinner = spinner;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // id is set before each search so a break reports the right view; if lyToolbar is absent,
        // spinner and webview are never looked up.
        missingId: {
            id = R.id.lyToolbar;
            View lyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lyToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

            id = R.id.spinner;
            ImageView spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.webview;
            // Stored as found; bind configures nothing on the WebView.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The toolbar goes in as its binding, not as the raw view found above.
            return new HelpBinding((LinearLayout) rootView, binding_lyToolbar, spinner, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
