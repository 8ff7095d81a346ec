/*
 * Routes link taps in an activity's WebView. A URL containing "SelectPhotosAction" starts a
 * photo-selection screen for a result, a "mailto:" link becomes a send intent addressed to that
 * one recipient, and any other URL is left to the WebView to load.
 */
package com.callevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevik.gallery.FolderGridActivity;

class HelpWebViewClient extends WebViewClient {


    /**
     * This must be an Activity, not just a Context, because startActivityForResult is called on
     * it.
     */
    private Activity mContext;

    public HelpWebViewClient(Activity context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing this text opens the folder grid, first through the gallery instructions
        // until they are turned off; the activity gets the result with request code 0.
        if (url.contains("SelectPhotosAction")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The preference defaults to true, so the instructions keep showing until something
            // stores false under this key.
            if (sharedPreferences.getBoolean("show_gallery_instructions", true)) {
                Intent intent = new Intent(mContext, OpenGalleryInstructionsActivity.class);
                mContext.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(mContext, FolderGridActivity.class);
                mContext.startActivityForResult(intent, 0);
            }
            return true;

        }
        else if (url.startsWith("mailto:")) {
            // The text after the first "mailto:", trimmed, becomes the only recipient.
            url = url.replaceFirst("mailto:", "").trim();
            String[] recipients = {url};
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text").putExtra(Intent.EXTRA_EMAIL, recipients);
            mContext.startActivity(emailIntent);

            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }

}
