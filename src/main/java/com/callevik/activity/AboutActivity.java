/*
 * Loads a page bundled in the app's assets into a WebView, gives the toolbar an up arrow that
 * closes the screen, and reports the screen's start and stop to the app's analytics.
 */
package com.callevik.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.callevik.CalleVikApp;
import com.callevik.databinding.AboutBinding;

import java.util.Objects;

/**
 * The home screen's About: the app's credits and attributions page (the assets' attributions.html,
 * as the drawer's Attributions shows it) in a WebView under the toolbar.
 */
public class AboutActivity extends CalleVikBaseActivity {
    private static final String ABOUT_PAGE_URL = "file:///android_asset/attributions.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutBinding binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.lyToolbar.toolbar);
        // The toolbar was made the action bar on the line above, so requireNonNull passes here and
        // the next call needs no check of its own.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.webview.loadUrl(ABOUT_PAGE_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and finishing returns to the screen below
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
}
