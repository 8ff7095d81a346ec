/*
 * Binds the views of the pb_register_activity layout, whose root is a FrameLayout, into one object
 * with final typed fields. Both inflate methods end in bind, which looks up each required child by
 * ID, stops at the first one absent, and wraps the toolbar child in its own ToolbarBinding.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PbRegisterActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatButton btnRegister;
    public final AppCompatEditText etEmail;
    public final AppCompatEditText etPassword;
    public final ImageView logo;
    /**
     * Holds the nested binding that ToolbarBinding.bind built from the child with ID lyToolbar,
     * not that child view itself.
     */
    public final ToolbarBinding lyToolbar;

    private PbRegisterActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatButton btnRegister,
            @NonNull AppCompatEditText etEmail,
            @NonNull AppCompatEditText etPassword,
            @NonNull ImageView logo,
            @NonNull ToolbarBinding lyToolbar) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.logo = logo;
        this.lyToolbar = lyToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PbRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PbRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root,
        // which bind needs; parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(com.callevik.R.layout.pb_register_activity, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PbRegisterActivityBinding bind(@NonNull View rootView) {
        int id;
        id = com.callevik.R.id.btn_register;
        AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and stop at the first missing view; the exception text
        // carries that ID's resource name in package:id/btn_register form.
        if (btnRegister == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.et_email;
        AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.et_password;
        AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.lyToolbar;
        View lyToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (lyToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding lyToolbar = ToolbarBinding.bind(lyToolbarView);

        // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout,
        // even when every child was found.
        return new PbRegisterActivityBinding(
                (FrameLayout) rootView,
                btnRegister,
                etEmail,
                etPassword,
                logo,
                lyToolbar);
    }
}
