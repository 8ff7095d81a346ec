/*
 * Shows gallery instructions in a WebView with a loading spinner and offers three buttons. They
 * continue to the folder grid, open the device's image viewer, or continue while turning the
 * instructions off. Both continue paths start FolderGridActivity for a result, and whatever result
 * comes back is passed to this screen's caller before it finishes. The turn-off button stores
 * false under show_gallery_instructions in the default shared preferences.
 */
package com.callevik.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.gallery.FolderGridActivity;

/**
 * Activity class for this application. Controls the display of the "instructions" screen.
 */
public class OpenGalleryInstructionsActivity extends CalleVikBaseActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_gallery_instructions);

        final View spinner = findViewById(R.id.spinner);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://app-help.example/help/android/selecting-photos-using-gallery-app/index-app.php");
        webView.setBackgroundColor(0x00);
        webView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            // Stops the spinner animation from restarting on each progress update; it is reset at
            // 100 so a new load starts it again.
            private boolean rotating = false;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    spinner.setVisibility(View.INVISIBLE);
                    spinner.clearAnimation();
                    rotating = false;
                } else if (!rotating) {
                    spinner.setVisibility(View.VISIBLE);
                    spinner.startAnimation(AnimationUtils.loadAnimation(OpenGalleryInstructionsActivity.this, R.anim.rotatespinner));
                    rotating = true;
                }
            }
        });
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                continu();
            }
        });
        findViewById(R.id.btn_opengallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens any app that handles image views; the new-task flag starts it outside this
                // activity's task, and no result comes back.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_showagain).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(OpenGalleryInstructionsActivity.this);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("show_gallery_instructions", false);
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                editor.commit();
                continu();
            }
        });
    }

    private void continu() {
        Intent intent = new Intent(this, FolderGridActivity.class);
        // Request code 0 is never checked in onActivityResult.
        startActivityForResult(intent, 0);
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

    /**
     * Called when activity returns from a gallery selection
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the folder grid's result code and data unchanged to this screen's caller, for any
        // request code, then closes so the caller receives them.
        setResult(resultCode, data);
        finish();
    }

}
