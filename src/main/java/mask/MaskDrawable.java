/*
 * Builds the editor's mask afresh on each draw from two sources, a fixed matte bitmap and the
 * stroke list of a HistoryModel, so undo and redo show on the next draw without rebuilding the
 * drawable. Paint settings shared by all strokes are fixed in the constructor; only width and
 * blend mode change per stroke.
 */
package mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

import history.HistoryModel;

/**
 * The person's mask as alpha: the matte stretched to w x h, then the history's strokes up to its
 * position, in the image's coordinates. It reads the history on every draw.
 */
public final class MaskDrawable extends Drawable {
    /** The brush width as a share of the longer image side, before the stroke's widthScale. */
    private static final float BRUSH = 0.05f;

    public final Bitmap matte;
    public final HistoryModel history;
    public final int width;
    public final int height;
    private final Paint mattePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskDrawable(Bitmap matte, HistoryModel history, int width, int height) {
        this.matte = matte;
        this.history = history;
        this.width = width;
        this.height = height;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Saving and restoring around the translate and scale leaves the caller's canvas transform
        // as it was.
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // A 1000x1500 image drawn into 500x750 bounds is scaled by half on both axes, so strokes
        // stored in image coordinates line up with the matte.
        canvas.scale((float) bounds.width() / width, (float) bounds.height() / height);
        canvas.drawBitmap(matte, new Rect(0, 0, matte.getWidth(), matte.getHeight()), new Rect(0, 0, width, height), mattePaint);
        HistoryModel.Position position = history.position.getValue();
        List<HistoryModel.Stroke> steps = history.activeSteps;
        // A null position draws no strokes, and an index past the list's end is capped at its last
        // stroke; index -1 also draws none.
        int last = position == null ? -1 : Math.min(position.index, steps.size() - 1);
        for (int i = 0; i <= last; i++) {
            HistoryModel.Stroke stroke = steps.get(i);
            // The width is in image coordinates: a 1000x1500 image with widthScale 1 gives 1500 x
            // 0.05 = 75.
            strokePaint.setStrokeWidth(Math.max(width, height) * BRUSH * stroke.widthScale);
            // CLEAR erases the mask under a background stroke and SRC replaces it with opaque
            // black, so later strokes override earlier ones in list order.
            strokePaint.setXfermode(new PorterDuffXfermode(stroke.background ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
            canvas.drawPath(stroke.path, strokePaint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the matte paint, not the strokes.
        mattePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mattePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
