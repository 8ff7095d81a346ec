/*
 * Downloads an image with a blocking OkHttp call, writes it as a .jpg into the given directory,
 * then asks Galleries to media-scan it. Because execute() blocks, the request, the file write and
 * the callback all run on the calling thread before download returns. A non-2xx status, a file
 * name that escapes the directory, or any other IOException is caught at the end and reported
 * through callback.onError.
 */
package com.gartaro.framework.helper.image;

import android.net.Uri;

import com.gartaro.framework.common.Callback;
import com.gartaro.framework.common.gallery.Galleries;
import com.gartaro.framework.model.error.ErrorCore;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloaderManager implements ImageDownloader {

    private final OkHttpClient okHttpClient;
    private Galleries galleries;

    public ImageDownloaderManager(OkHttpClient okHttpClient, Galleries galleries) {
        this.okHttpClient = okHttpClient;
        this.galleries = galleries;
    }

    @Override
    public void download(String uri, String fileName, File destDir, Callback<File, ErrorCore<?>> callback) {
        Request request = new Request.Builder().url(uri).build();
        // Try-with-resources closes the response, and with it the body stream, on every exit path.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful())
                throw new IOException("Unexpected response code: " + response.code());
            InputStream inputStream = response.body().byteStream();
            Uri imageUri = Uri.parse(uri);
            // A missing name, or the literal text "null", falls back to the URI's last path
            // segment, so .../photos/abc becomes abc.jpg.
            if (fileName == null || fileName.equalsIgnoreCase("null"))
                fileName = imageUri.getLastPathSegment();
            File destFile = new File(destDir.getAbsolutePath() + "/" + fileName + ".jpg");
            // Names such as "../x" resolve to a canonical path outside destDir and are rejected
            // before any file is opened.
            if (!isInsideDirectory(destDir, destFile)) {
                inputStream.close();
                throw new IOException("Invalid file name: " + fileName);
            }
            long copyCount;
            try (OutputStream output = new FileOutputStream(destFile)) {
                copyCount = ByteStreams.copy(inputStream, output);
            }
            // A zero-byte copy is reported as ErrorCore.EMPTY; the empty file stays on disk and is
            // not media-scanned.
            if (copyCount > 0) {
                galleries.mediaScanFile(destFile.getAbsolutePath());
                if (callback != null)
                    callback.onSuccess(destFile);

            } else {

                if (callback != null)
                    callback.onError(ErrorCore.EMPTY);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCore.of(e));
        }
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and symlinks, and the trailing separator stops /data/a from
        // matching a sibling such as /data/ab.
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
