/*
 * Saves JPEG bytes as a new MediaStore image named by the current millisecond time and returns its
 * uri. It also looks up the DATA file path of an image uri. From Android Q the row is inserted as
 * pending under DCIM, written, then marked not pending so it becomes visible.
 */
package image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public final class MediaStoreUtils {

    private static final String TAG = "CFMediaStoreUtils";
    public static Uri saveToGallery(Context context, byte[] data) throws IOException {
        String fileName = System.currentTimeMillis() + "";
        fileName += ".jpg";
        String relativeLocation = Environment.DIRECTORY_DCIM;

        final ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        OutputStream outputStream = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH and IS_PENDING exist only from Q, so older versions get just the name and
        // the type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        uri = resolver.insert(uri, values);

        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null);
        // Closing this stream also closes the file descriptor; this happens in finally, even when
        // the write fails.
        outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
        try {
            outputStream.write(data);
        } finally {
            outputStream.close();
        }
        final int IS_PENDING = 0;
        // values is cleared so the update changes only IS_PENDING.
        values.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, IS_PENDING);
            resolver.update(uri, values, null, null);
        }
        Log.d(TAG, "uri " + uri);
        return uri;
    }

    public static String getFilePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        //这里我们需要获取_data 字段对应的文件路径
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            // Only the first row of the query result is read.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }
}
