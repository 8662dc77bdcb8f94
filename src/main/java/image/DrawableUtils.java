/*
 * Turns a Drawable into a Bitmap. A BitmapDrawable hands back the bitmap it holds, and config and
 * canvasSize are ignored for it. Any other drawable is drawn at its intrinsic size into a new
 * bitmap, shrunk with its aspect kept when it exceeds canvasSize. toBitmap is the ARGB_8888 case
 * with no size limit.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;

public final class DrawableUtils {

    private static final String TAG = "CFDrawableUtils";

    public static Bitmap toBitmap(Drawable drawable) {
        return toBitmapScaled(drawable, Bitmap.Config.ARGB_8888, null);
    }

    public static Bitmap toBitmapScaled(Drawable drawable, Bitmap.Config config, Size canvasSize) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            // A drawable with no intrinsic size (a colour reports -1) is drawn into one pixel.
            int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 1);
            int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 1);
            int w = intrinsicWidth;
            int h = intrinsicHeight;

            // Example: intrinsic 400x200 with a 100x100 canvas gives scale min(0.25, 0.5) = 0.25,
            // so the bitmap is 100x50.
            if (canvasSize != null && (
                    drawable.getIntrinsicWidth() > canvasSize.getWidth()
                            || drawable.getIntrinsicHeight() > canvasSize.getHeight())) {
                //try to keep drawable inside rect
                float scale = Math.min(1.0f * canvasSize.getWidth() / drawable.getIntrinsicWidth(),
                        1.0f * canvasSize.getHeight() / drawable.getIntrinsicHeight());
                w = (int) (drawable.getIntrinsicWidth() * scale);
                h = (int) (drawable.getIntrinsicHeight() * scale);
            }

            bitmap = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bitmap);
            Rect originBounds = new Rect(drawable.getBounds());
            Log.d(TAG, "originBounds: " + originBounds);
            // Bounds are set to the intrinsic size and the canvas is scaled by w/intrinsicWidth
            // and h/intrinsicHeight, so the drawing fills the smaller bitmap. The caller's bounds
            // are put back after drawing.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            Matrix matrix = new Matrix();
            matrix.setScale(1.0f * w / intrinsicWidth, 1.0f * h / intrinsicHeight);
            canvas.concat(matrix);
            Log.d(TAG, "after originBounds: " + originBounds);
            drawable.draw(canvas);
            drawable.setBounds(originBounds);
            // Detaches the canvas so no further drawing reaches the returned bitmap.
            canvas.setBitmap(null);
        }
        return bitmap;
    }
}
