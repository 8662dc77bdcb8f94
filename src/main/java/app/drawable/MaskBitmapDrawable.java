/*
 * Paints a mask bitmap stretched over this drawable's bounds, using a paint whose shader tiles the
 * main bitmap. When the mask is an alpha-only bitmap, the shader supplies its colour. When mask is
 * null, a default mask shared by every instance is created once and reused. Intrinsic size comes
 * from the main bitmap, not the mask, and setAlpha and setColorFilter have no effect.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.camera.LazyObjectFactory;
import lazy.LazyHolder;

public final class MaskBitmapDrawable extends Drawable
{

    public Bitmap bitmap;
    public Bitmap mask;
    public Paint paint;

    /**
     * Static, so every instance without its own mask draws the same bitmap. It is built on the
     * first get call.
     */
    public static LazyHolder<Bitmap, Void> defaultMask = new LazyHolder<>(LazyObjectFactory.DEFAULT_MASK_FACTORY);

    public MaskBitmapDrawable(Bitmap bitmap)
    {
        super();
        this.bitmap = bitmap;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // REPEAT on both axes tiles the bitmap whenever the painted area is larger than it.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }


    @Override
    public final void setBounds(int left, int top, int right, int bottom)
    {
        super.setBounds(left, top, right, bottom);
        Log.d("MaskBitmapDrawable", "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        Bitmap maskBitmap = mask;

        if (maskBitmap == null) {
            maskBitmap = defaultMask.get(null);
        } else {
            Log.d("MaskBitmapDrawable", "mask w:" + maskBitmap.getWidth() + " h:" + maskBitmap.getHeight());
        }

        canvas.save();
        Rect bounds = getBounds();
        Log.d("MaskBitmapDrawable", "bounds " + bounds + " density:" + canvas.getDensity() + " w:" + canvas.getWidth() + " h:" + canvas.getHeight());
        // Translating moves the origin to the bounds' corner, so dst can start at zero and the
        // shader's tiles line up with the top-left of the bounds.
        canvas.translate(bounds.left, bounds.top);
        // The whole mask is stretched to the bounds. For example, a 100x100 mask in 400x200 bounds
        // is scaled 4 times across and 2 times down.
        Rect src = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        RectF dst = new RectF(0, 0, bounds.width(), bounds.height());
        Log.d("MaskBitmapDrawable", "src " + src + " dest " + dst);
        canvas.drawBitmap(maskBitmap, src, dst, paint);
        canvas.restore();
    }

    @Override
    public final void setBounds(Rect bounds)
    {
        super.setBounds(bounds);
        Log.d("MaskBitmapDrawable", "setBounds " + bounds);
    }

    @Override
    public final int getIntrinsicWidth() { return bitmap.getWidth(); }

    @Override
    public final int getIntrinsicHeight() { return bitmap.getHeight(); }

    @Override
    public final void setAlpha(int alpha) { }

    @Override
    public final int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override
    public final void setColorFilter(ColorFilter cf) { }
}
