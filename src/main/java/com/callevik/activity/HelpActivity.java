/*
 * Shows a help page in a WebView under a toolbar with an up button, loading either a fixed default
 * help page or a page passed in the launch intent. The two getCallingIntent factories build the
 * launch intent, and onCreate reads the optional extra back to choose the page. While the page
 * loads, the chrome client shows and rotates a spinner, and hides it when progress reaches 100.
 * The screen's start and stop are reported to the app's analytics.
 */
package com.callevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.callevik.CalleVikApp;
import com.callevik.R;

import java.util.Objects;

public class HelpActivity extends CalleVikBaseActivity {
    /**
     * Key under which getCallingIntent(Context, String) stores the page to open; onCreate reads it
     * back.
     */
    public static final String EXTRA_URL_TO_LOAD = "extra.url.to.load";
    /**
     * Page shown when the launch intent carries no page extra.
     */
    private final String strURLHelp = "https://app-help.example/help/android/index-app.php";

    public static Intent getCallingIntent(Context from) {
        return new Intent(from, HelpActivity.class);
    }

    /**
     * @return calling Intent with launch url extra.
     */
    public static Intent getCallingIntent(Context from, String url) {
        Intent intent = new Intent(from, HelpActivity.class);
        intent.putExtra(EXTRA_URL_TO_LOAD, url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);
        setupToolbar();

        // The extra replaces the default only when it is present and non-null; a missing intent or
        // extra keeps the default page.
        String strURL = strURLHelp;

        if (getIntent() != null && getIntent().getStringExtra(EXTRA_URL_TO_LOAD) != null) {
            strURL = getIntent().getStringExtra(EXTRA_URL_TO_LOAD);
        }

        final View spinner = findViewById(R.id.spinner);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(strURL);
        // A zero color is fully transparent, so the layout behind the WebView shows through until
        // the page paints.
        webView.setBackgroundColor(0x00);
        webView.setWebChromeClient(new WebChromeClient() {
            // Tracks whether the spinner animation is running, so it starts once per load instead
            // of restarting on every progress callback. For example, progress 10, 40 and 70 start
            // it once; 100 stops it and resets the flag so a later load starts it again.
            private boolean rotating = false;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    spinner.setVisibility(View.INVISIBLE);
                    spinner.clearAnimation();
                    rotating = false;
                } else if (!rotating) {
                    spinner.setVisibility(View.VISIBLE);
                    spinner.startAnimation(AnimationUtils.loadAnimation(HelpActivity.this, R.anim.rotatespinner));
                    rotating = true;
                }
            }
        });

    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if the activity has no support action bar; the next line relies on this check
        // having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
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
