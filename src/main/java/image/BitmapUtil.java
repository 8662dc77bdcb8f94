/*
 * Loads an image from a uri as a bitmap downsampled by a power of two toward a requested size and
 * turned upright by its EXIF orientation. It also renders one region of a bitmap into a new
 * white-filled bitmap of a given size. UriStreamOpener gives each read a fresh stream, from either
 * the app's assets or the content resolver. That is why loadScaledBitmap opens and closes three
 * streams in turn: one for EXIF, one for bounds only, and one for the pixel decode.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {

    private static final String TAG = "CFBitmapUtil";

    public static final int DUMMY_VALUE = 0;

    /**
     * One matrix moves the point topLeft to the output's centre, then scales about that centre by
     * targetSize/originSize, so an originSize region centred on topLeft fills the output. Example:
     * target 200x100, originSize 400x200, topLeft (300,150) gives move (-200,-100) and scale 0.5,
     * so source (100,50) lands at (0,0). The same matrix, mapping source to output coordinates, is
     * returned beside the bitmap.
     */
    public static Pair<Bitmap, Matrix> cropAndRotate(Bitmap origin, PointF topLeft, SizeF originSize, SizeF targetSize) {
        long t1 = System.currentTimeMillis();
        Bitmap outBitmap = Bitmap.createBitmap((DisplayMetrics) null, (int) targetSize.getWidth(), (int) targetSize.getHeight(), Bitmap.Config.ARGB_8888);
        outBitmap.setDensity(origin.getDensity());
        Canvas canvas = new Canvas(outBitmap);
        Log.d(TAG, "regionSize " + originSize + " targetSize " + targetSize);
        PointF move = new PointF(
                targetSize.getWidth() / 2.0f - topLeft.x,
                targetSize.getHeight() / 2.0f - topLeft.y
        );
        PointF scale = new PointF(
                targetSize.getWidth() / originSize.getWidth(),
                targetSize.getHeight() / originSize.getHeight()
        );
        PointF center = new PointF(targetSize.getWidth() / 2.0f, targetSize.getHeight() / 2.0f);
        float rotate = 0;
        Matrix matrix = new Matrix();
        matrix.postTranslate(move.x, move.y);
        matrix.postRotate(rotate, center.x, center.y);
        Log.d(TAG, "scale x:" + scale.x + " y:" + scale.y);
        matrix.postScale(scale.x, scale.y, center.x, center.y);
        // Opaque white fills any output pixels the scaled source does not cover.
        canvas.drawARGB(255, 255, 255, 255);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(origin, matrix, paint);
        canvas.setBitmap(null);
        long t2 = System.currentTimeMillis();
        Log.d(TAG, "crop rotate time: " + (t2 - t1) + " ms");
        return new Pair<>(outBitmap, matrix);
    }

    /**
     * size is the wanted output in displayed orientation, and the result can come out smaller than
     * it. Each pass needs its own stream because decoding consumes the stream it reads.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, Size size) throws IOException {
        UriStreamOpener uriStreamOpener = new UriStreamOpener(context, uri);
        //确定方向
        InputStream exifIS = uriStreamOpener.openStream();
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(exifIS);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } finally {
            exifIS.close();
        }
        int rotate = 0;
        // Only the three plain rotations are handled; any other orientation value, mirrored ones
        // included, leaves rotate at 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }

        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        InputStream is = uriStreamOpener.openStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        is.close();
        Log.d(TAG, "decode origin w:" + options.outWidth + " origin h:" + options.outHeight);
        Size originSize = new Size(options.outWidth, options.outHeight);
        long t3 = System.currentTimeMillis();
        Log.d(TAG, "read info time: " + (t3 - t2));
        Size targetSize = new Size(size.getWidth(), size.getHeight());
        long t4 = System.currentTimeMillis();
        Log.d(TAG, "read size time: " + (t4 - t1));
        // Decoding happens in stored orientation and the rotation comes afterwards, so for a
        // quarter turn the target's sides are swapped before being compared with the stored size.
        if (rotate == 90 || rotate == 270) {
            targetSize = new Size(targetSize.getHeight(), targetSize.getWidth());
        }
        int sampleSize;
        // Doubles sampleSize from 1 until target times sampleSize covers the stored size on both
        // axes. Example: stored 4000x3000 with target 1080x1920 breaks at 4 (4320>=4000,
        // 7680>=3000), which decodes about 1000x750. If 128 still falls short, the loop ends with
        // sampleSize at 256.
        for (sampleSize = 1; sampleSize < 128 + 1; sampleSize *= 2) {
            if (targetSize.getWidth() * sampleSize < originSize.getWidth()
                    || targetSize.getHeight() * sampleSize < originSize.getHeight()) {
            } else {
                break;
            }
        }

        is = uriStreamOpener.openStream();
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();
        // Not an image: the callers' decode-failure path, as for an unreadable uri.
        if (bitmap == null) throw new IOException("can not decode " + uri);
        Log.d(TAG, "outw:" + bitmap.getWidth() + " outh:" + bitmap.getHeight());
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        long t5 = System.currentTimeMillis();
        Log.d(TAG, "read info time: " + (t5 - t1));
        return bitmap;
    }

    public static final class UriStreamOpener {
        public Context context;
        public Uri uri;

        public UriStreamOpener(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * The caller owns and must close the returned stream. Paths starting with /android_asset
         * are opened from the app's assets with the /android_asset/ prefix removed; any other uri
         * goes to the content resolver.
         */
        public final InputStream openStream() throws FileNotFoundException {
            String uriPath = uri.getPath();
            if (uriPath != null && uriPath.startsWith("/android_asset")) {
                //assets资源
                String name = uriPath.substring("/android_asset/".length());
                try {
                    return context.getAssets().open(name);
                } catch (IOException e) {
                    // Asset errors are rethrown as FileNotFoundException, so both branches fail
                    // with the declared exception type.
                    throw new FileNotFoundException(e.getMessage());
                }
            } else {
                //系统资源,content://
                return context.getContentResolver().openInputStream(uri);
            }
        }
    }
}
