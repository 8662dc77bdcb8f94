/*
 * Draws a wrapped drawable scaled into targetRect, shifted by this drawable's bounds, and clipped
 * to a width by height box at the same origin. It reports width and height as its intrinsic size.
 * The mapping is rebuilt on every draw from the wrapped drawable's bounds, or from its intrinsic
 * size when those bounds are empty.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class FitDrawable extends DrawableWrapper
{
    public float width, height;
    public RectF targetRect;
    public Matrix.ScaleToFit scaleType;

    public FitDrawable(Drawable drawable, RectF targetRect, float width, float height)
    {
        super(drawable);
        // FILL stretches each axis on its own, so aspect ratio is not kept unless scaleType is
        // changed.
        scaleType = Matrix.ScaleToFit.FILL;
        this.targetRect = targetRect;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        Drawable drawable = getDrawable();
        Rect bounds = getBounds();

        RectF src = new RectF(drawable.getBounds());
        // All-zero bounds mean the wrapped drawable was never given bounds. Its intrinsic size,
        // e.g. 640x480, is used as the source instead.
        if (src.bottom == 0 && src.top == 0 && src.right == 0 && src.left == 0) {
            src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        RectF dst = new RectF(targetRect);
        // targetRect is relative to this drawable's top-left corner, so the offset moves it to
        // where the bounds are.
        dst.offset(bounds.left, bounds.top);

        // Clip rect
        RectF clip = new RectF(0, 0, width, height);
        clip.offset(bounds.left, bounds.top);

        // map src to dst
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, dst, scaleType);

        // Draw the wrapped drawable into the clipped rect
        canvas.save();
        canvas.clipRect(clip);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() { return (int) width; }

    @Override
    public final int getIntrinsicHeight() { return (int) height; }
}
