/*
 * Wraps another drawable and, after drawing it, draws up to four text labels just outside its
 * intrinsic edges, each in a band labelOffset pixels deep with end ticks and a horizontal rule
 * broken around the text. Top and bottom labels use plain canvas coordinates. Left and right
 * labels are placed after rotating the canvas 90 degrees about the origin, so their rectangles are
 * written in rotated coordinates. The bands lie at negative coordinates or past the intrinsic
 * size, so they only appear where the canvas is not clipped to the drawable.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class AnnotatedDrawable extends DrawableWrapper
{
    public Paint strokePaint;
    public Paint textPaint;

    public String leftText, topText, rightText, bottomText;

    public int labelOffset = 60;
    public int textSize    = 25;
    public int textPadding = 15;

    public AnnotatedDrawable(Drawable drawable, int color, String left, String top, String right, String bottom)
    {
        super(drawable);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setStyle(Paint.Style.FILL);
        // textSize is copied into the paint only here, so changing the field later does not change
        // the drawn text size.
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        topText = top;
        leftText = left;
        bottomText = bottom;
        rightText = right;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // The matching restore undoes the rotation applied for the side labels, so later drawing
        // on this canvas is not rotated.
        canvas.save();

        getDrawable().draw(canvas);

        int height = getDrawable().getIntrinsicHeight();
        int width = getDrawable().getIntrinsicWidth();

        // Top
        if (topText != null) {
            drawLabel(canvas, new Rect(0, -labelOffset, width, -1), topText);
        }

        // Bottom
        if (bottomText != null) {
            drawLabel(canvas, new Rect(0, height + 1, width, height + labelOffset), bottomText);
        }

        // Left and right are drawn on the rotated canvas
        if (leftText != null || rightText != null) {
            // A rotated point (x, y) lands at (-y, x) in the original space. So the left band, y
            // from 1 to labelOffset+1, ends up at x from -labelOffset-1 to -1. The right band, y
            // from -width-labelOffset to -width-1, ends up just past the right edge. Side text
            // reads top to bottom.
            canvas.rotate(90, 0, 0);

            if (leftText != null) {
                drawLabel(canvas, new Rect(0, 1, height, labelOffset + 1), leftText);
            }

            // Right
            if (rightText != null) {
                drawLabel(canvas, new Rect(0, -width - labelOffset, height, -width - 1), rightText);
            }
        }

        canvas.restore();
    }

    public final void drawLabel(Canvas canvas, Rect bounds, String text)
    {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative and fm.bottom is positive, so their mean is the offset from the
        // baseline to the glyphs' vertical centre. For example, with top -30 and bottom 8 the mean
        // is -11, and the baseline goes 11 pixels below centerY so the text sits centred in the
        // band.
        float baseline = (fm.bottom + fm.top) / 2;
        int y = (int) (bounds.centerY() - baseline);
        canvas.drawText(text, bounds.centerX(), y,  textPaint);

        // Two vertical ticks spanning the band's full height, at its left and right edges.
        float lines[] = new float[] {
                bounds.left, bounds.top,
                bounds.left, bounds.bottom,
                bounds.right, bounds.top,
                bounds.right, bounds.bottom,
        };
        canvas.drawLines(lines, strokePaint);

        float textWidth = 0;
        float[] charWidths = new float[text.length()];
        textPaint.getTextWidths(text, charWidths);
        for (int i = 0, count = charWidths.length; i < count; i++) {
            textWidth += charWidths[i];
        }

        // The gap in the rule is the summed glyph widths plus padding on both sides. For example,
        // 50 pixels of text with padding 15 gives 80, so the rule stops at xMid-40 and resumes at
        // xMid+40.
        textWidth += textPadding * 2;
        int xMid = bounds.centerX();
        int yMid = bounds.centerY();
        float offset = textWidth / 2;
        lines = new float[] {
                bounds.left, yMid, xMid - offset, yMid,
                xMid + offset, yMid, bounds.right, yMid,
        };
        canvas.drawLines(lines, strokePaint);
    }
}
