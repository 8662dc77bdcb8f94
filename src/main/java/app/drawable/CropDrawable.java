/*
 * Draws a wrapped drawable through a transform matrix, clipped to a crop rectangle at the origin
 * whose size is a fraction of the wrapped drawable's intrinsic size. The constructor turns the
 * matrix's translation from fractions of that intrinsic size into pixels, changing the caller's
 * Matrix in place. The crop rectangle's size is reported as this drawable's intrinsic size. Both
 * setBounds overloads ignore the requested rectangle and pin the wrapped drawable to its own
 * intrinsic size at the origin.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SizeF;

import android.graphics.drawable.DrawableWrapper;

public final class CropDrawable extends DrawableWrapper
{
    public Drawable drawable;
    public Paint strokePaint;
    public RectF cropRect;
    public Matrix matrix;

    public CropDrawable(Drawable drawable, Matrix matrix, SizeF cropSize)
    {
        super(drawable);
        this.drawable = drawable;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xFF0000FF);
        strokePaint.setStrokeWidth(10);
        strokePaint.setStyle(Paint.Style.STROKE);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // cropSize holds fractions of the intrinsic size. For example, a 1000x800 drawable with
        // cropSize 0.5x0.25 gets a 500x200 crop rectangle.
        cropRect = new RectF(0, 0, width * cropSize.getWidth(), height * cropSize.getHeight());
        Log.d("CropDrawable", width + " * " + cropSize.getWidth() + " = " + cropRect.right);
        Log.d("CropDrawable", height + " * " + cropSize.getHeight() + " = " + cropRect.bottom);

        float[] values = new float[9];
        matrix.getValues(values);
        // A translation of 0.1 on a 1000-pixel-wide drawable becomes 100 pixels. The same Matrix
        // object passed in is edited and then kept.
        values[Matrix.MTRANS_X] *= width;
        values[Matrix.MTRANS_Y] *= height;
        matrix.setValues(values);

        this.matrix = matrix;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        canvas.save();
        // The clip is applied before concat, so the crop rectangle is in untransformed canvas
        // units and does not move or scale with the matrix.
        canvas.clipRect(cropRect);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() { return Math.round(cropRect.width()); }

    @Override
    public final int getIntrinsicHeight() { return Math.round(cropRect.height()); }

    /**
     * Empty, so bounds changes on this wrapper are not passed on to the wrapped drawable, which
     * DrawableWrapper does by default.
     */
    @Override
    public final void onBoundsChange(Rect bounds)
    {

    }

    @Override
    public final void setBounds(Rect bounds)
    {
        // The argument is ignored, and because super.setBounds is not called, this wrapper's own
        // getBounds never changes here.
        Rect b   = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setBounds(b);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom)
    {
        Rect b = new Rect(left, top, right, bottom);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
