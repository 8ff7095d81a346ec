package com.callevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The help page's links load in its WebView, except mailto: links, which go to an e-mail app.
 */
class HelpWebViewClient extends WebViewClient {

    private final Activity mContext;

    HelpWebViewClient(Activity context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text").putExtra(Intent.EXTRA_EMAIL, new String[]{url.replaceFirst("mailto:", "").trim()});
            mContext.startActivity(emailIntent);
            return true;
        }
        // False lets the WebView load the URL itself.
        return false;
    }
}
