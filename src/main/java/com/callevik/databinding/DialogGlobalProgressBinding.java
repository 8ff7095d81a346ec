/*
 * Wraps the dialog_global_progress layout, exposing only its RelativeLayout root through getRoot;
 * no child views are bound. bind checks the argument for null and casts it, so a root of another
 * type throws ClassCastException.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callevik.R;

public final class DialogGlobalProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private DialogGlobalProgressBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGlobalProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGlobalProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; when attaching is
        // requested, it happens through addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.dialog_global_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGlobalProgressBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogGlobalProgressBinding((RelativeLayout) rootView);
    }
}
