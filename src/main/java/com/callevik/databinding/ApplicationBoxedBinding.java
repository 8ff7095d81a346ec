/*
 * Wraps the application_boxed layout, whose root view is itself the one TextView the layout
 * exposes. bind makes no id lookups: it casts the given view, so name and getRoot return the same
 * object.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callevik.R;

public final class ApplicationBoxedBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The root itself, not a child found by id.
     */
    @NonNull
    public final TextView name;

    private ApplicationBoxedBinding(@NonNull TextView rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplicationBoxedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplicationBoxedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.application_boxed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplicationBoxedBinding bind(@NonNull View rootView) {
        // Nothing else here would reject a null root, since both the cast and the constructor
        // accept null, so the explicit check makes a null argument fail with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView name = (TextView) rootView;

        return new ApplicationBoxedBinding((TextView) rootView, name);
    }
}
