package com.gartaro.framework.common.gallery.scanner;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Responsible for updating the gallery (android) with a new file.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private static final String TAG = SingleMediaScanner.class.getSimpleName();
    private MediaScannerConnection mediaScannerConnection;
    private String filePath;

    /**
     * Start the process to scan the file with mediaScannerConnection
     */
    public void scan(WeakReference<Context> contextWeakReference, String filePath) {
        if (contextWeakReference != null && contextWeakReference.get() != null) {
            // Each scan gets its own client, whose connection callbacks read its own path.
            SingleMediaScanner client = new SingleMediaScanner();
            client.filePath = filePath;
            client.mediaScannerConnection = new MediaScannerConnection(contextWeakReference.get(), client);
            client.mediaScannerConnection.connect();
        } else {
            Log.d(TAG, "Impossible to scan the file because the context is null. context != null");
        }
    }

    /**
     * Once connected to the scanner, start scanning the file.
     */
    public void onMediaScannerConnected() {
        // Connecting is asynchronous, so the scan can only be requested from this callback once
        // the service is connected.
        if (mediaScannerConnection.isConnected()) {
            mediaScannerConnection.scanFile(filePath, null);
        }
    }

    public void onScanCompleted(String path, Uri uri) {
        // Paths are compared case-insensitively. The connection is closed whether or not the
        // completed path matches.
        if (filePath.equalsIgnoreCase(path)) {
            Log.d(TAG, "Scan completed successfully");
        }
        mediaScannerConnection.disconnect();
    }
}
