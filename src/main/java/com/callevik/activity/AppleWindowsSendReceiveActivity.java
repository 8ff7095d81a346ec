/*
 * Guides the user through moving media between this phone and a computer or another device. A
 * single layout is set up for three cases, chosen by the "type" extra (APPLE, WINDOWS, DEVICE) and
 * the "isReceive" flag. onCreate hides or retitles views for each case and then fills the shared
 * address fields from Utils and the HTTP port of the shared controller. The select button opens
 * the gallery for a result, and both onResume and onActivityResult refresh the selected-media
 * summary from MediaManager. Ads load unless the pro purchase check returns true.
 */
package com.callevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.callevik.MediaManager;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.core.manager.DependencyInjectionManager;
import com.callevik.gallery.FolderGridActivity;

import java.util.Locale;
import java.util.Objects;

public class AppleWindowsSendReceiveActivity extends CalleVikBaseActivity {
    /**
     * Request code for the gallery; onActivityResult compares against it to decide whether to
     * refresh the summary.
     */
    public static final int SELECT_PHOTO_REQUEST = 0;


    /**
     * Read once from the intent and false when the extra is missing; only the APPLE and WINDOWS
     * branches read it.
     */
    boolean isReceive;



    /**
     * Must be present in the launching intent, because the switch in onCreate runs on it and a
     * switch on a null enum throws NullPointerException.
     */
    SelectDeviceTypeActivity.DeviceType deviceType;

    @BindView(R.id.ivDevice)
    ImageView ivDevice;

    @BindView(R.id.btnSelect)
    Button btnSelect;

    @BindView(R.id.tvSelectTitle)
    TextView tvSelectTitle;

    @BindView(R.id.tvPhotosAndVideos)
    TextView tvPhotosAndVideos;


    @BindView(R.id.ivReceive)
    ImageView ivReceive;

    @BindView(R.id.btnTips)
    Button btnTips;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvSelectedMedia)
    TextView tvSelectedMedia;

    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvIpTitle)
    TextView tvIpTitle;

    @BindView(R.id.tvIp)
    TextView tvIp;

    @BindView(R.id.tvAlternativeTitle)
    TextView tvAlternativeTitle;

    @BindView(R.id.tvBonjourAddress)
    TextView tvBonjourAddress;

    @BindView(R.id.tvBonjourAddressTitle)
    TextView tvBonjourAddressTitle;

    @BindView(R.id.tvOr)
    TextView tvOr;

    @BindView(R.id.tvLocalAddress)
    TextView tvLocalAddress;

    @BindView(R.id.tvLocalAddressTitle)
    TextView tvLocalAddressTitle;

    @BindView(R.id.tvIpPreview)
    TextView tvIpPreview;

    @BindView(R.id.ivSafari)
    ImageView ivSafari;

    @BindView(R.id.btnPtaUrl)
    Button btnPtaUrl;

    @BindView(R.id.btnEmail)
    Button btnEmail;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pc_send_iphone);

        setupToolbar();


        // Binding looks views up in the inflated layout, so it must follow setContentView and
        // precede the switch that uses the fields.
        ButterKnife.bind(this);

        deviceType = (SelectDeviceTypeActivity.DeviceType) getIntent().getSerializableExtra("type");
        isReceive = getIntent().getBooleanExtra("isReceive", false);

        switch (deviceType) {
            case APPLE:

                // Receiving hides the whole selection group (button, summary, titles and receive
                // icon); only the sending direction offers media selection.
                if (isReceive) {
                    setTitle(R.string.title_receive_mac);
                    ivDevice.setImageResource(R.drawable.receive_phone_from_computer);

                    tvTitle.setText(getText(R.string.title_receive_pc_transfer));
                    btnSelect.setVisibility(View.GONE);
                    tvSelectedMedia.setVisibility(View.GONE);
                    tvSelectTitle.setVisibility(View.GONE);
                    tvPhotosAndVideos.setVisibility(View.GONE);
                    ivReceive.setVisibility(View.GONE);

                } else {
                    setTitle(R.string.title_send_mac);
                    ivDevice.setImageResource(R.drawable.send_phone_to_computer);

                    tvTitle.setText(getText(R.string.title_send_pc_transfer));
                }

                // Both APPLE directions share the alternative title, the same go-directly title on
                // the Bonjour and local rows, and the Bonjour address from Utils.
                tvAlternativeTitle.setText(getText(R.string.title_send_pc_alternative));

                tvBonjourAddressTitle.setText(getText(R.string.title_send_pc_go_directly_address));
                tvLocalAddressTitle.setText(getText(R.string.title_send_pc_go_directly_address));

                tvBonjourAddress.setText(Utils.getBonjourUrlAddress(this));
                break;
            case WINDOWS:
                if (isReceive) {
                    setTitle(R.string.title_receive_pc);
                    ivDevice.setImageResource(R.drawable.receive_phone_from_computer);

                    tvTitle.setText(getText(R.string.title_receive_pc_transfer));
                    btnSelect.setVisibility(View.GONE);
                    tvSelectedMedia.setVisibility(View.GONE);
                    tvSelectTitle.setVisibility(View.GONE);
                    tvPhotosAndVideos.setVisibility(View.GONE);
                    ivReceive.setVisibility(View.GONE);
                } else {
                    setTitle(R.string.title_send_pc);
                    ivDevice.setImageResource(R.drawable.send_phone_to_computer);

                    tvTitle.setText(getText(R.string.title_send_pc_transfer));
                }
                // WINDOWS hides the Bonjour address, its title and the "or" separator, leaving
                // only the local address route.
                tvBonjourAddress.setVisibility(View.GONE);
                tvBonjourAddressTitle.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);

                tvAlternativeTitle.setText(getText(R.string.title_send_pc_alternative));

                tvLocalAddressTitle.setText(getText(R.string.title_send_pc_go_directly_address));
                break;
            // DEVICE does not read isReceive and uses send wording. It hides the title and the
            // address and IP rows, and reuses the Bonjour row to show this device's name. The
            // address code after the switch sets text on those hidden rows but never makes them
            // visible again.
            case DEVICE:
                setTitle(R.string.title_send_device);
                ivDevice.setImageResource(R.drawable.send_phone_to_device);

                tvTitle.setVisibility(View.GONE);
                tvAddressTitle.setVisibility(View.GONE);
                tvAddress.setVisibility(View.GONE);
                tvIpTitle.setVisibility(View.GONE);
                tvIp.setVisibility(View.GONE);

                tvAlternativeTitle.setText(getText(R.string.title_send_device_receiving));

                tvBonjourAddressTitle.setText(getText(R.string.title_send_device_select_name));
                tvOr.setText(getText(R.string.title_send_device_manual_entry));
                // Turns off the all-caps transformation for this row, which here holds the
                // manual-entry text instead of the separator.
                tvOr.setAllCaps(false);
                tvLocalAddressTitle.setText(getText(R.string.title_send_device_enter_address));

                tvBonjourAddress.setText(Utils.getDeviceName(this));

                tvIpPreview.setVisibility(View.GONE);
                ivSafari.setVisibility(View.GONE);
                break;

        }

        btnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppleWindowsSendReceiveActivity.this, HelpActivity.class));
            }
        });

        // Starts the gallery for a result; the selection itself is held by MediaManager, and this
        // screen only reads counts back.
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galleryActivityIntent = new Intent(AppleWindowsSendReceiveActivity.this, FolderGridActivity.class);
                startActivityForResult(galleryActivityIntent, SELECT_PHOTO_REQUEST);
            }
        });

        tvAddressTitle.setText(getText(R.string.title_send_pc_go_to_address));
        tvAddress.setText(getText(R.string.title_connection_address));

        String ipAddress = Utils.getIpAddress(this);

        if (ipAddress != null) {
            tvIpTitle.setText(getText(R.string.title_send_pc_type_numbers));
            tvIp.setText(String.format(Locale.getDefault(), "%s %s", ipAddress.replace(".", " "), CalleVikApp.getSharedController().getHttpPort()));
        } else {
            tvIpTitle.setVisibility(View.GONE);
            tvIp.setVisibility(View.GONE);
        }

        // The local address row and its preview show the same URL from Utils.
        tvLocalAddress.setText(Utils.getUrlString(this));
        tvIpPreview.setText(Utils.getUrlString(this));

        btnPtaUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the button's own visible text to HelpActivity's calling intent, so the
                // label doubles as the argument.
                startActivity(HelpActivity.getCallingIntent(AppleWindowsSendReceiveActivity.this, btnPtaUrl.getText().toString()));
            }
        });

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient is the button's text, wrapped in a one-element array because
                // EXTRA_EMAIL takes an array of addresses.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text")
                        .putExtra(Intent.EXTRA_EMAIL, new String[]{btnEmail.getText().toString()});

                startActivity(i);
            }
        });

        loadAd();
    }

    /**
     * requireNonNull fails fast if setSupportActionBar left no action bar; the second call then
     * reuses it without a check.
     */
    private void setupToolbar(){
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * When the pro purchase interactor returns true the ad view is hidden and nothing is
     * requested; otherwise it is made visible and a plain AdRequest is loaded.
     */
    private void loadAd() {
        if (!DependencyInjectionManager.getInstance().isProPurchaseInteractor().execute()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) finishes this screen; every other item falls
        // through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume, so a selection changed elsewhere shows when the user returns.
        tvSelectedMedia.setText(selectedMedia());
    }

    /**
     * Zero selected items gives the "no selected" string. Otherwise the photo and video counts
     * fill the two format arguments: 3 photos and 1 video pass 3 and 1.
     */
    private String selectedMedia() {
        if (MediaManager.SINGLETON.getSelectedSize() == 0) {
            return getString(R.string.ls_apple_windows_send_receive_no_selected_photos);
        } else {
            return getString(R.string.ls_apple_windows_send_receive_photos_and_videos_selected, MediaManager.SINGLETON.getPhotoSize(), MediaManager.SINGLETON.getVideoSize());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the resultCode is, since the selection lives in MediaManager and not
        // in the result data.
        if (requestCode == AppleWindowsSendReceiveActivity.SELECT_PHOTO_REQUEST) {
            tvSelectedMedia.setText(selectedMedia());
        }
    }
}
