/*
 * Keeps a Context and a SingleMediaScanner so callers can ask for a file path to be media-scanned.
 * Each call wraps the held context in a fresh WeakReference before passing it to the scanner.
 */
package com.gartaro.framework.common.gallery;

import android.content.Context;

import com.gartaro.framework.common.gallery.scanner.SingleMediaScanner;

import java.lang.ref.WeakReference;

public class Galleries {
    private final Context context;
    private SingleMediaScanner mediaScanner;

    public Galleries(Context context) {
        this.context = context;
        mediaScanner = new SingleMediaScanner();
    }

    public void mediaScanFile(String filePath) {
        mediaScanner.scan(new WeakReference<Context>(context), filePath);
    }
}
