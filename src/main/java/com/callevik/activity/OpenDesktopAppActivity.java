/*
 * Shows instructions for connecting to a desktop app, and a bottom image that opens the
 * send/receive screen when tapped. The top image depends on the device type passed in the intent.
 * The device type and the receive flag are read from the launch intent and passed unchanged to the
 * next screen. An ad banner is loaded only for users without the pro purchase.
 */
package com.callevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.core.manager.DependencyInjectionManager;

import java.util.Objects;

public class OpenDesktopAppActivity extends CalleVikBaseActivity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desktop_connect);
        setupToolbar();

        // May be null if the extra is absent; only WINDOWS changes the top image, and any other
        // value keeps the layout's default.
        final SelectDeviceTypeActivity.DeviceType deviceType = (SelectDeviceTypeActivity.DeviceType) getIntent().getSerializableExtra("type");
        if (deviceType == SelectDeviceTypeActivity.DeviceType.WINDOWS) {
            ImageView topImage = (ImageView) findViewById(R.id.topImage);
            topImage.setImageResource(R.drawable.screen_desktop_win);
        }

        findViewById(R.id.bottomImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenDesktopAppActivity.this, AppleWindowsSendReceiveActivity.class);
                intent.putExtra("type", deviceType);
                // Defaults to false when the launching intent did not set isReceive.
                intent.putExtra("isReceive", getIntent().getBooleanExtra("isReceive", false));
                startActivity(intent);
            }
        });

        adView = findViewById(R.id.adView);
        loadAd();
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void loadAd() {
        // The banner is shown and loaded only when the pro purchase check returns false; GONE also
        // removes the banner's space from the layout.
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
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with reportActivityStop in onStop.
        CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
    }

}
