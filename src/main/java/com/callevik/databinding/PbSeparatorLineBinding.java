/*
 * Wraps the single root view of the pb_separator_line layout, which has no children to look up, so
 * the binding carries only that root.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class PbSeparatorLineBinding implements ViewBinding {
    private final View rootView;

    private PbSeparatorLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PbSeparatorLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PbSeparatorLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout's own root comes back; parent, if any, only lends
        // layout params before the addView below.
        View root = inflater.inflate(com.callevik.R.layout.pb_separator_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PbSeparatorLineBinding bind(@NonNull View rootView) {
        // Instead of child lookups, bind only rejects a null rootView with a NullPointerException
        // whose message is rootView; no cast is done, so any View is accepted.
        Objects.requireNonNull(rootView, "rootView");
        return new PbSeparatorLineBinding(rootView);
    }
}
