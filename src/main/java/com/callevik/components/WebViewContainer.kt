package com.callevik.components

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Fills the available space with a WebView showing url. Links open inside the view rather than in
 * a browser, and the WebView is destroyed when it leaves composition.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContainer(url: String) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
            }
        },
        onRelease = { webView -> webView.destroy() },
        update = { webView ->
            // The tag keeps the last requested URL, so a recomposition with the same URL does not
            // reload the page, while a new URL is loaded.
            if (webView.tag != url) {
                webView.tag = url
                webView.loadUrl(url)
            }
        }
    )
}
