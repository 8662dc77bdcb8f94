/*
 * Stands in for MediaStore under its authority. insert appends a ContentValues row with the next
 * id and a cache file path. query reads rows back newest first, with sizes taken from disk, and
 * openFile opens that row's real file. addJpeg goes through the resolver the way an app would, so
 * install must run first. lastFile and writeClosed then let tests inspect what the app wrote.
 */
package com.valtelin.client.app_id_photo;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore for the export and compress tests: rows in memory, files in the cache. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Row i holds id i + 1; delete removes nothing, so that mapping holds.
     */
    final List<ContentValues> rows = new ArrayList<>();
    /** The descriptor last handed out for writing. */
    private ParcelFileDescriptor lastWrite;

    /**
     * Registered under MediaStore.AUTHORITY, so resolver calls on media uris, from the app and
     * from addJpeg alike, reach this provider.
     */
    static FakeMediaStore install() {
        return Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY).get();
    }

    /** Adds a JPEG the way a camera app would; returns its content uri. */
    static Uri addJpeg(ContentResolver resolver, Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "input.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column holds the cache path insert chose; the JPEG is written straight to that
        // path at quality 95.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }

    /** Whether the app closed the descriptor it last wrote through. */
    boolean writeClosed() {
        // Needs an earlier write through openFile, as lastWrite starts null; a closed descriptor
        // reports invalid.
        return !lastWrite.getFileDescriptor().valid();
    }

    /** The last row's file. */
    File lastFile() {
        return new File(rows.get(rows.size() - 1).getAsString(MediaStore.MediaColumns.DATA));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private ContentValues row(Uri uri) {
        long id = ContentUris.parseId(uri);
        // Ids start at 1, so a uri ending in 3 reads rows.get(2).
        return rows.get((int) id - 1);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // With two rows the next id is 3, and a row named input.jpg gets the file
        // media/3_input.jpg.
        long id = rows.size() + 1;
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, new File(dir, id + "_" + values.getAsString(
                MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        // DATE_ADDED equals the id, so later rows count as newer.
        row.put(MediaStore.MediaColumns.DATE_ADDED, id);
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A uri ending in digits names one row; any other uri is the whole collection. Walking
        // backwards lists the newest row first.
        boolean item = uri.getLastPathSegment().matches("\\d+");
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            // Rows are matched by identity against the row the id points to.
            if (item && row != row(uri)) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // SIZE is the file's length at query time, so it reflects bytes written later
                // through openFile.
                values[c] = projection[c].equals(MediaStore.MediaColumns.SIZE)
                        ? new File(row.getAsString(MediaStore.MediaColumns.DATA)).length()
                        : row.get(projection[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A device's descriptor, for reads and writes alike.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(row(uri).getAsString(
                MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
        // Any mode containing w, such as w, rw or wt, counts as a write.
        if (mode.contains("w")) {
            lastWrite = descriptor;
        }
        return descriptor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Merges the values into the row and always reports one row changed.
        row(uri).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
