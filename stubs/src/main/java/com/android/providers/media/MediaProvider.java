package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stands in for the parts of Android's MediaProvider (the "media" authority) that Robolectric's FakeMediaProvider
 * lacks; everything else goes to that provider, given as base:
 * - an inserted row gets bucket_id (hash of its lowercased public folder path: shared storage's public directory plus the
 *   row's relative path, else the file's folder), bucket_display_name (the folder's name) and volume_name, as the
 *   device's MediaProvider sets them (the fake leaves bucket_id and volume_name empty and names the bucket after the top
 *   folder, e.g. "DCIM");
 * - the images and video collections list only their own kind (the fake lists every row under each);
 * - a row that is published (is_pending back to 0) gets the _size of its file, and the dates it was not given:
 *   date_added (now), date_modified (the file's) and datetaken (a photo's EXIF original date), as the device's scan
 *   sets them;
 * - MediaStore.createDeleteRequest gets the intent of the device's consent screen (not rebuilt here), carrying the
 *   files; on the device that screen deletes them when the user agrees and answers RESULT_OK.
 */
public class MediaProvider extends ContentProvider {

    private final ContentProvider base;

    public MediaProvider(ContentProvider base) {
        this.base = base;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().contains("images") ? "image/%" : uri.getPathSegments().contains("video") ? "video/%" : null;
        if (kind != null) {
            selection = "mime_type LIKE '" + kind + "'" + (selection == null ? "" : " AND (" + selection + ")");
        }
        return base.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return base.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = base.insert(uri, values);
        if (row == null) return null;
        try (Cursor c = base.query(row, new String[]{"_data", "relative_path"}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                File folder = c.isNull(1) ? new File(c.getString(0)).getParentFile() : new File(Environment.getExternalStoragePublicDirectory(""), c.getString(1));
                ContentValues bucket = new ContentValues();
                bucket.put("bucket_id", String.valueOf(folder.getPath().toLowerCase().hashCode()));
                bucket.put("bucket_display_name", folder.getName());
                bucket.put("volume_name", "external_primary");
                base.update(row, bucket, null, null);
            }
        }
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return base.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (Integer.valueOf(0).equals(values.getAsInteger("is_pending"))) {
            String[] columns = {"_data", "date_added", "date_modified", "datetaken"};
            try (Cursor c = base.query(uri, columns, selection, selectionArgs, null)) {
                if (c != null && c.moveToFirst()) {
                    File file = new File(c.getString(0));
                    values.put("_size", file.length());
                    if (c.isNull(1)) values.put("date_added", System.currentTimeMillis() / 1000);
                    if (c.isNull(2)) values.put("date_modified", file.lastModified() / 1000);
                    if (c.isNull(3)) {
                        Long taken = exifDateTaken(file);
                        if (taken != null) values.put("datetaken", taken);
                    }
                }
            }
        }
        return base.update(uri, values, selection, selectionArgs);
    }

    /** The photo's EXIF original date (local time, as the camera writes it) in milliseconds, or null. */
    private static Long exifDateTaken(File file) {
        try {
            String date = new ExifInterface(file).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            return date == null ? null : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (IOException | ParseException e) {
            return null;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return base.call(method, arg, extras);
        Intent consent = new Intent().setClassName("com.android.providers.media", "com.android.providers.media.PermissionActivity");
        consent.setClipData(extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return base.openFile(uri, mode);
    }
}
