/*
 * Collects thirteen views of the pb_send_to_someone_activity layout, rooted in a RelativeLayout,
 * into final public fields so callers reach them without lookups of their own. Both inflate
 * methods funnel into bind, which resolves every child by ID against the root, throws on the first
 * one missing, and builds a ToolbarBinding from the toolbar child. Nothing is shown, hidden or
 * filled in here; the object only hands out references to views that already exist under the root.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PbSendToSomeoneActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * btnDetails and btnTutorial are typed as TextView, so only TextView members are reachable on
     * them without a cast.
     */
    public final TextView btnDetails;
    public final AppCompatButton btnLogin;
    public final AppCompatButton btnRegister;
    public final TextView btnTutorial;
    /**
     * No adapter is set on the list during binding; the caller has to attach one.
     */
    public final ListView lvAlbums;
    public final LinearLayout lyAccount;
    public final LinearLayout lyContainer;
    public final LinearLayout lyIntro;
    public final LinearLayout lyNoAlbums;
    /**
     * A nested binding built by ToolbarBinding.bind from the lyToolbar child, rather than the
     * child view itself.
     */
    public final ToolbarBinding lyToolbar;
    public final TextView toolbarText;
    public final TextView tvAccount;
    public final TextView tvUser;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     */
    private PbSendToSomeoneActivityBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView btnDetails,
            @NonNull AppCompatButton btnLogin,
            @NonNull AppCompatButton btnRegister,
            @NonNull TextView btnTutorial,
            @NonNull ListView lvAlbums,
            @NonNull LinearLayout lyAccount,
            @NonNull LinearLayout lyContainer,
            @NonNull LinearLayout lyIntro,
            @NonNull LinearLayout lyNoAlbums,
            @NonNull ToolbarBinding lyToolbar,
            @NonNull TextView toolbarText,
            @NonNull TextView tvAccount,
            @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.btnDetails = btnDetails;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnTutorial = btnTutorial;
        this.lvAlbums = lvAlbums;
        this.lyAccount = lyAccount;
        this.lyContainer = lyContainer;
        this.lyIntro = lyIntro;
        this.lyNoAlbums = lyNoAlbums;
        this.lyToolbar = lyToolbar;
        this.toolbarText = toolbarText;
        this.tvAccount = tvAccount;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PbSendToSomeoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PbSendToSomeoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent; the
        // optional attach happens in the next step.
        View root = inflater.inflate(com.callevik.R.layout.pb_send_to_someone_activity, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, so callers must pair the two.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PbSendToSomeoneActivityBinding bind(@NonNull View rootView) {
        int id;
        id = com.callevik.R.id.btn_details;
        TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
        // A missing child raises NullPointerException naming that ID, so the first absent view in
        // this sequence ends the bind and no later lookup runs.
        if (btnDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btn_login;
        AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btn_register;
        AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
        if (btnRegister == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btn_tutorial;
        TextView btnTutorial = ViewBindings.findChildViewById(rootView, id);
        if (btnTutorial == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.lv_albums;
        ListView lvAlbums = ViewBindings.findChildViewById(rootView, id);
        if (lvAlbums == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ly_account;
        LinearLayout lyAccount = ViewBindings.findChildViewById(rootView, id);
        if (lyAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ly_container;
        LinearLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
        if (lyContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ly_intro;
        LinearLayout lyIntro = ViewBindings.findChildViewById(rootView, id);
        if (lyIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ly_no_albums;
        LinearLayout lyNoAlbums = ViewBindings.findChildViewById(rootView, id);
        if (lyNoAlbums == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.lyToolbar;
        View lyToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (lyToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // ToolbarBinding.bind then does its own work on the toolbar subtree; any failure there
        // surfaces from this call before toolbar_text is looked up.
        ToolbarBinding lyToolbar = ToolbarBinding.bind(lyToolbarView);

        // toolbar_text is searched from the outer root like the other children, so it is found
        // wherever it sits in the tree and is exposed apart from the nested toolbar binding.
        id = com.callevik.R.id.toolbar_text;
        TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
        if (toolbarText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tv_account;
        TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
        if (tvAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Last lookup; reaching the constructor means all thirteen views resolved.
        id = com.callevik.R.id.tv_user;
        TextView tvUser = ViewBindings.findChildViewById(rootView, id);
        if (tvUser == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Casting to RelativeLayout throws ClassCastException if the root is any other view type.
        return new PbSendToSomeoneActivityBinding(
                (RelativeLayout) rootView,
                btnDetails,
                btnLogin,
                btnRegister,
                btnTutorial,
                lvAlbums,
                lyAccount,
                lyContainer,
                lyIntro,
                lyNoAlbums,
                lyToolbar,
                toolbarText,
                tvAccount,
                tvUser);
    }
}
