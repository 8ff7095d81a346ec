/*
 * Holds typed references to the views of the folder_grid layout under its LinearLayout root. Both
 * inflate methods end in bind, which resolves seven child ids in declaration order and wraps the
 * included toolbar view in a ToolbarBinding. On the first id it cannot find, bind throws a
 * NullPointerException carrying that id's resource name. A returned instance therefore has every
 * field non-null.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevik.R;

public final class FolderGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, unlike buttonDone, so bind accepts any TextView or subclass under
     * R.id.buttonClear.
     */
    @NonNull
    public final TextView buttonClear;

    @NonNull
    public final AppCompatButton buttonDone;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final TextView infoHeader;

    /**
     * Binding built from the included toolbar view rather than the view itself.
     */
    @NonNull
    public final ToolbarBinding lyToolbar;

    @NonNull
    public final TextView noItemsText;

    /**
     * Stored as found; bind sets no adapter or layout manager, so the RecyclerView shows nothing
     * until callers supply both.
     */
    @NonNull
    public final RecyclerView rvFolders;

    private FolderGridBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonClear,
            @NonNull AppCompatButton buttonDone, @NonNull FrameLayout frameLayout1,
            @NonNull TextView infoHeader, @NonNull ToolbarBinding lyToolbar,
            @NonNull TextView noItemsText, @NonNull RecyclerView rvFolders) {
        this.rootView = rootView;
        this.buttonClear = buttonClear;
        this.buttonDone = buttonDone;
        this.frameLayout1 = frameLayout1;
        this.infoHeader = infoHeader;
        this.lyToolbar = lyToolbar;
        this.noItemsText = noItemsText;
        this.rvFolders = rvFolders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_grid, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderGridBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each step assigns id first and then searches the root's children; on the first null the
        // block is left with id naming that view, so with infoHeader missing, the lookups for
        // lyToolbar and later ids never run.
        missingId: {
            id = R.id.buttonClear;
            TextView buttonClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonClear == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.frameLayout1;
            FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout1 == null) {
                break missingId;
            }

            id = R.id.infoHeader;
            TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
            if (infoHeader == null) {
                break missingId;
            }

            id = R.id.lyToolbar;
            View lyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lyToolbar == null) {
                break missingId;
            }
            // This runs before noItemsText and rvFolders are checked, so any error raised inside
            // ToolbarBinding.bind surfaces ahead of a missing id further down.
            ToolbarBinding binding_lyToolbar = ToolbarBinding.bind(lyToolbar);

            id = R.id.noItemsText;
            TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
            if (noItemsText == null) {
                break missingId;
            }

            id = R.id.rvFolders;
            RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
            if (rvFolders == null) {
                break missingId;
            }

            // All seven lookups have succeeded; only the root cast to LinearLayout can still fail.
            return new FolderGridBinding((LinearLayout) rootView, buttonClear, buttonDone,
                    frameLayout1, infoHeader, binding_lyToolbar, noItemsText, rvFolders);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
