/*
 * Holds typed references to the views of the activity_start layout, so callers reach each widget
 * through a field instead of looking it up by id. Both inflate methods load the layout and then
 * call bind; bind can also be given a view tree that is already inflated. bind resolves every
 * required child id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a built instance has every field set. The root ConstraintLayout is both what
 * getRoot returns and the lyStartActivity field.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.callevik.R;

public final class ActivityStartBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; it is the same object as lyStartActivity.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final AppCompatButton buttonAbout;

    @NonNull
    public final AppCompatButton buttonHelp;

    @NonNull
    public final ImageButton buttonIpAdress;

    @NonNull
    public final ImageButton buttonMessageCenter;

    @NonNull
    public final ImageButton buttonProfile;

    @NonNull
    public final AppCompatButton buttonReceive;

    @NonNull
    public final AppCompatButton buttonSend;

    @NonNull
    public final ImageButton buttonSettings;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivReceive;

    @NonNull
    public final ImageView ivSend;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it and getRoot refer to
     * one view.
     */
    @NonNull
    public final ConstraintLayout lyStartActivity;

    @NonNull
    public final TextView textIpAdress;

    @NonNull
    public final LinearLayout textIpAdressBg;

    @NonNull
    public final TextView textIpAdressBgTextView3;

    @NonNull
    public final TextView tvReceiveSubtitle;

    @NonNull
    public final TextView tvReceiveTitle;

    @NonNull
    public final TextView tvSendSubtitle;

    @NonNull
    public final TextView tvSendTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatButton upgrade;

    /**
     * Private, so instances come only from bind, which has already rejected every null; the
     * constructor itself stores its arguments without checks.
     */
    private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull AppCompatButton buttonAbout, @NonNull AppCompatButton buttonHelp,
            @NonNull ImageButton buttonIpAdress, @NonNull ImageButton buttonMessageCenter,
            @NonNull ImageButton buttonProfile, @NonNull AppCompatButton buttonReceive,
            @NonNull AppCompatButton buttonSend, @NonNull ImageButton buttonSettings,
            @NonNull ImageView ivLogo, @NonNull ImageView ivReceive, @NonNull ImageView ivSend,
            @NonNull ConstraintLayout lyStartActivity, @NonNull TextView textIpAdress,
            @NonNull LinearLayout textIpAdressBg, @NonNull TextView textIpAdressBgTextView3,
            @NonNull TextView tvReceiveSubtitle, @NonNull TextView tvReceiveTitle,
            @NonNull TextView tvSendSubtitle, @NonNull TextView tvSendTitle,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
            @NonNull AppCompatButton upgrade) {
        this.rootView = rootView;
        this.adView = adView;
        this.buttonAbout = buttonAbout;
        this.buttonHelp = buttonHelp;
        this.buttonIpAdress = buttonIpAdress;
        this.buttonMessageCenter = buttonMessageCenter;
        this.buttonProfile = buttonProfile;
        this.buttonReceive = buttonReceive;
        this.buttonSend = buttonSend;
        this.buttonSettings = buttonSettings;
        this.ivLogo = ivLogo;
        this.ivReceive = ivReceive;
        this.ivSend = ivSend;
        this.lyStartActivity = lyStartActivity;
        this.textIpAdress = textIpAdress;
        this.textIpAdressBg = textIpAdressBg;
        this.textIpAdressBgTextView3 = textIpAdressBgTextView3;
        this.tvReceiveSubtitle = tvReceiveSubtitle;
        this.tvReceiveTitle = tvReceiveTitle;
        this.tvSendSubtitle = tvSendSubtitle;
        this.tvSendTitle = tvSendTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.upgrade = upgrade;
    }

    /**
     * Returns the view that bind received, cast to ConstraintLayout; Java allows the narrower
     * return type because it is a covariant override of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the inflater has no container to
     * build the root's layout params for.
     */
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachToRoot true it would
        // return parent instead of the layout root, and bind needs the layout root. parent is
        // still passed so the root's layout params are made for that container.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        // attachToParent true requires a non-null parent, since the root is added to it here; with
        // a null parent this line throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id on the view
        // that failed. Lookups stop at the first null: if adView and buttonHelp were both missing,
        // only adView's id would be reported.
        missingId: {
            id = R.id.adView;
            // ViewBindings.findChildViewById searches the subtrees of rootView's children,
            // skipping rootView itself, and returns null when nothing matches. Its result is
            // assigned to the declared type unchecked, so a view of another class under this id
            // raises ClassCastException here.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.buttonAbout;
            AppCompatButton buttonAbout = ViewBindings.findChildViewById(rootView, id);
            if (buttonAbout == null) {
                break missingId;
            }

            id = R.id.buttonHelp;
            AppCompatButton buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.button_ip_adress;
            ImageButton buttonIpAdress = ViewBindings.findChildViewById(rootView, id);
            if (buttonIpAdress == null) {
                break missingId;
            }

            id = R.id.button_messageCenter;
            ImageButton buttonMessageCenter = ViewBindings.findChildViewById(rootView, id);
            if (buttonMessageCenter == null) {
                break missingId;
            }

            id = R.id.button_profile;
            ImageButton buttonProfile = ViewBindings.findChildViewById(rootView, id);
            if (buttonProfile == null) {
                break missingId;
            }

            id = R.id.buttonReceive;
            AppCompatButton buttonReceive = ViewBindings.findChildViewById(rootView, id);
            if (buttonReceive == null) {
                break missingId;
            }

            id = R.id.buttonSend;
            AppCompatButton buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.button_settings;
            ImageButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettings == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivReceive;
            ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
            if (ivReceive == null) {
                break missingId;
            }

            id = R.id.ivSend;
            ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing; if it is not a ConstraintLayout,
            // this cast throws ClassCastException before any later id is checked.
            ConstraintLayout lyStartActivity = (ConstraintLayout) rootView;

            // Lookups resume after the root cast; their order only decides which missing id gets
            // reported.
            id = R.id.text_ip_adress;
            TextView textIpAdress = ViewBindings.findChildViewById(rootView, id);
            if (textIpAdress == null) {
                break missingId;
            }

            id = R.id.text_ip_adress_bg;
            LinearLayout textIpAdressBg = ViewBindings.findChildViewById(rootView, id);
            if (textIpAdressBg == null) {
                break missingId;
            }

            id = R.id.text_ip_adress_bg_textView3;
            TextView textIpAdressBgTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (textIpAdressBgTextView3 == null) {
                break missingId;
            }

            id = R.id.tvReceiveSubtitle;
            TextView tvReceiveSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveSubtitle == null) {
                break missingId;
            }

            id = R.id.tvReceiveTitle;
            TextView tvReceiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveTitle == null) {
                break missingId;
            }

            id = R.id.tvSendSubtitle;
            TextView tvSendSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSendSubtitle == null) {
                break missingId;
            }

            id = R.id.tvSendTitle;
            TextView tvSendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTitle == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.upgrade;
            AppCompatButton upgrade = ViewBindings.findChildViewById(rootView, id);
            if (upgrade == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so all arguments are non-null.
            return new ActivityStartBinding((ConstraintLayout) rootView, adView, buttonAbout,
                    buttonHelp, buttonIpAdress, buttonMessageCenter, buttonProfile, buttonReceive,
                    buttonSend, buttonSettings, ivLogo, ivReceive, ivSend, lyStartActivity,
                    textIpAdress, textIpAdressBg, textIpAdressBgTextView3, tvReceiveSubtitle,
                    tvReceiveTitle, tvSendSubtitle, tvSendTitle, tvSubtitle, tvTitle, upgrade);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the message; it throws Resources.NotFoundException if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
