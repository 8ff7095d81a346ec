/*
 * Binds the pc_send_iphone layout, whose root is a ConstraintLayout, to twenty-seven final fields:
 * an AdView, four buttons, three images, two ConstraintLayouts, a ScrollView, the toolbar binding
 * and fifteen text views. Creating the binding goes through inflate, which inflates and optionally
 * attaches the layout, then through bind, which finds twenty-six children by ID, throws at the
 * first missing one and turns the toolbar child into a ToolbarBinding. One field, lySendToMac, is
 * not looked up: it is the root itself, so it and getRoot() return the same object. Once built,
 * the binding holds only references, and setting up the ad, texts and buttons is left to the
 * caller.
 */
package com.callevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

public final class PcSendIphoneBinding implements ViewBinding {
    /**
     * The same object as lySendToMac; kept private and returned by getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * An AdView from the Google Mobile Ads library; bind only finds it and neither loads an ad nor
     * changes its settings.
     */
    public final AdView adView;
    public final AppCompatButton btnEmail;
    public final AppCompatButton btnPtaUrl;
    public final AppCompatButton btnSelect;
    public final AppCompatButton btnTips;
    public final ImageView ivDevice;
    public final ImageView ivReceive;
    public final ImageView ivSafari;
    public final ConstraintLayout lyContent;
    /**
     * Refers to the root ConstraintLayout, not a child, so changes made through it apply to the
     * whole inflated layout.
     */
    public final ConstraintLayout lySendToMac;
    /**
     * Nested binding built from the lyToolbar child rather than the child view itself.
     */
    public final ToolbarBinding lyToolbar;
    public final ScrollView scrollView;
    public final TextView tvAddress;
    public final TextView tvAddressTitle;
    public final TextView tvAlternativeTitle;
    public final TextView tvBonjourAddress;
    public final TextView tvBonjourAddressTitle;
    public final TextView tvIp;
    public final TextView tvIpPreview;
    public final TextView tvIpTitle;
    public final TextView tvLocalAddress;
    public final TextView tvLocalAddressTitle;
    public final TextView tvOr;
    public final TextView tvPhotosAndVideos;
    public final TextView tvSelectTitle;
    public final TextView tvSelectedMedia;
    public final TextView tvTitle;

    /**
     * Arguments are positional and fifteen of them are TextView, so bind must pass them in exactly
     * this order; a swap would still compile and silently cross two fields.
     */
    private PcSendIphoneBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AdView adView,
            @NonNull AppCompatButton btnEmail,
            @NonNull AppCompatButton btnPtaUrl,
            @NonNull AppCompatButton btnSelect,
            @NonNull AppCompatButton btnTips,
            @NonNull ImageView ivDevice,
            @NonNull ImageView ivReceive,
            @NonNull ImageView ivSafari,
            @NonNull ConstraintLayout lyContent,
            @NonNull ConstraintLayout lySendToMac,
            @NonNull ToolbarBinding lyToolbar,
            @NonNull ScrollView scrollView,
            @NonNull TextView tvAddress,
            @NonNull TextView tvAddressTitle,
            @NonNull TextView tvAlternativeTitle,
            @NonNull TextView tvBonjourAddress,
            @NonNull TextView tvBonjourAddressTitle,
            @NonNull TextView tvIp,
            @NonNull TextView tvIpPreview,
            @NonNull TextView tvIpTitle,
            @NonNull TextView tvLocalAddress,
            @NonNull TextView tvLocalAddressTitle,
            @NonNull TextView tvOr,
            @NonNull TextView tvPhotosAndVideos,
            @NonNull TextView tvSelectTitle,
            @NonNull TextView tvSelectedMedia,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnEmail = btnEmail;
        this.btnPtaUrl = btnPtaUrl;
        this.btnSelect = btnSelect;
        this.btnTips = btnTips;
        this.ivDevice = ivDevice;
        this.ivReceive = ivReceive;
        this.ivSafari = ivSafari;
        this.lyContent = lyContent;
        this.lySendToMac = lySendToMac;
        this.lyToolbar = lyToolbar;
        this.scrollView = scrollView;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvAlternativeTitle = tvAlternativeTitle;
        this.tvBonjourAddress = tvBonjourAddress;
        this.tvBonjourAddressTitle = tvBonjourAddressTitle;
        this.tvIp = tvIp;
        this.tvIpPreview = tvIpPreview;
        this.tvIpTitle = tvIpTitle;
        this.tvLocalAddress = tvLocalAddress;
        this.tvLocalAddressTitle = tvLocalAddressTitle;
        this.tvOr = tvOr;
        this.tvPhotosAndVideos = tvPhotosAndVideos;
        this.tvSelectTitle = tvSelectTitle;
        this.tvSelectedMedia = tvSelectedMedia;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers need no cast to use
     * constraint-specific members.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static PcSendIphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcSendIphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent, which
        // bind requires.
        View root = inflater.inflate(com.callevik.R.layout.pc_send_iphone, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcSendIphoneBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the views under rootView, so the order of
        // lookups only decides which missing ID gets reported.
        int id;
        id = com.callevik.R.id.adView;
        AdView adView = ViewBindings.findChildViewById(rootView, id);
        // adView is checked first; a root lacking both adView and tvTitle reports adView and stops
        // there.
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btnEmail;
        AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
        if (btnEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btnPtaUrl;
        AppCompatButton btnPtaUrl = ViewBindings.findChildViewById(rootView, id);
        if (btnPtaUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btnSelect;
        AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
        if (btnSelect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.btnTips;
        AppCompatButton btnTips = ViewBindings.findChildViewById(rootView, id);
        if (btnTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ivDevice;
        ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
        if (ivDevice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ivReceive;
        ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
        if (ivReceive == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.ivSafari;
        ImageView ivSafari = ViewBindings.findChildViewById(rootView, id);
        if (ivSafari == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // lyContent is a separate ConstraintLayout found by ID inside the root, unlike lySendToMac
        // below.
        id = com.callevik.R.id.lyContent;
        ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
        if (lyContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // lySendToMac takes the root directly instead of a lookup; if the root is not a
        // ConstraintLayout the cast throws ClassCastException here and no later lookup runs.
        ConstraintLayout lySendToMac = (ConstraintLayout) rootView;
        id = com.callevik.R.id.lyToolbar;
        View lyToolbarView = ViewBindings.findChildViewById(rootView, id);
        if (lyToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // ToolbarBinding.bind runs on the toolbar subtree before any text view is looked up, so a
        // toolbar failure is reported ahead of a missing text view.
        ToolbarBinding lyToolbar = ToolbarBinding.bind(lyToolbarView);

        // Views inside the ScrollView remain reachable by ID from the root, which is how the
        // lookups after this one find them.
        id = com.callevik.R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The address, Bonjour address, IP and local address texts each come with a matching view
        // whose name ends in Title; both members of every pair are required.
        id = com.callevik.R.id.tvAddress;
        TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvAddressTitle;
        TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAddressTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvAlternativeTitle;
        TextView tvAlternativeTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAlternativeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvBonjourAddress;
        TextView tvBonjourAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvBonjourAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvBonjourAddressTitle;
        TextView tvBonjourAddressTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvBonjourAddressTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvIp;
        TextView tvIp = ViewBindings.findChildViewById(rootView, id);
        if (tvIp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // tvIpPreview is required as well, so a layout holding only tvIp and tvIpTitle still fails
        // here.
        id = com.callevik.R.id.tvIpPreview;
        TextView tvIpPreview = ViewBindings.findChildViewById(rootView, id);
        if (tvIpPreview == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvIpTitle;
        TextView tvIpTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvIpTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvLocalAddress;
        TextView tvLocalAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvLocalAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvLocalAddressTitle;
        TextView tvLocalAddressTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLocalAddressTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvOr;
        TextView tvOr = ViewBindings.findChildViewById(rootView, id);
        if (tvOr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvPhotosAndVideos;
        TextView tvPhotosAndVideos = ViewBindings.findChildViewById(rootView, id);
        if (tvPhotosAndVideos == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvSelectTitle;
        TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.callevik.R.id.tvSelectedMedia;
        TextView tvSelectedMedia = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedMedia == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Last of the twenty-six lookups; past it every field is non-null.
        id = com.callevik.R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This cast repeats the one done for lySendToMac and cannot fail at this point, so
        // rootView and lySendToMac receive the same object.
        return new PcSendIphoneBinding(
                (ConstraintLayout) rootView,
                adView,
                btnEmail,
                btnPtaUrl,
                btnSelect,
                btnTips,
                ivDevice,
                ivReceive,
                ivSafari,
                lyContent,
                lySendToMac,
                lyToolbar,
                scrollView,
                tvAddress,
                tvAddressTitle,
                tvAlternativeTitle,
                tvBonjourAddress,
                tvBonjourAddressTitle,
                tvIp,
                tvIpPreview,
                tvIpTitle,
                tvLocalAddress,
                tvLocalAddressTitle,
                tvOr,
                tvPhotosAndVideos,
                tvSelectTitle,
                tvSelectedMedia,
                tvTitle);
    }
}
