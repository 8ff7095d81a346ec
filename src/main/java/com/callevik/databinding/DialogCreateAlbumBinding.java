/*
 * Binds the dialog_create_album layout, a ConstraintLayout holding one required AppCompatEditText.
 * inflate creates the views and calls bind, which looks up etAlbumName among the root's children
 * and throws a NullPointerException naming that id if it is absent. An instance therefore always
 * carries a non-null edit text.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class DialogCreateAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etAlbumName;

    private DialogCreateAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etAlbumName) {
        this.rootView = rootView;
        this.etAlbumName = etAlbumName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_album, parent, false);
        // A non-null parent is required when attachToParent is true, because the inflated root is
        // added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateAlbumBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // With only one lookup, a break from this block can only mean that etAlbumName was
        // missing.
        missingId: {
            id = R.id.etAlbumName;
            AppCompatEditText etAlbumName = ViewBindings.findChildViewById(rootView, id);
            if (etAlbumName == null) {
                break missingId;
            }

            // The root is cast only after the child lookup succeeds, so a wrong root type shows up
            // as ClassCastException rather than as a missing-id error.
            return new DialogCreateAlbumBinding((ConstraintLayout) rootView, etAlbumName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
