/*
 * Paints one subtitle cue onto a Canvas, either as text from two prepared layouts or as a bitmap
 * scaled into a rectangle. The constructor reads the theme's line spacing, derives outline width
 * and shadow size from screen density, and sets up anti-aliased paints. All other fields are
 * public and are not set in this class; draw reads textLayout, outlineLayout, translateX,
 * translateY, the colors and edgeType for text, and bitmap and bitmapRect for bitmaps. textPaint
 * is shared between calls, so draw resets the style, color and shadow it changes.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Objects;

public final class SubtitlePainter {
    public final float spacingExtra;
    public final float spacingMultiplier;
    public final float outlineWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;

    public Rect bitmapRect;
    public float textSize;
    public float lineHeight;
    public float position;
    public float positionAnchor;
    public int textColor;
    public int backgroundColor;
    public int outlineColor;
    public int windowColor;
    public int edgeType;
    public float edgeSize;

    public CharSequence text;
    public Bitmap bitmap;

    public int windowWidth;
    public float scale;
    public float offsetX;
    public int backgroundPadding;
    public Layout.Alignment alignment;
    public int maxLines;
    public int lineCount;


    public int boundsLeft;
    public int boundsTop;
    public int boundsRight;
    public int boundsBottom;


    public StaticLayout textLayout;
    public StaticLayout outlineLayout;

    public int translateX;
    public int translateY;

    public SubtitlePainter(Context context) {

        float anInt;
        // Indices 0 and 1 below follow the order of this attribute array; the defaults are 0 px of
        // extra spacing and a multiplier of 1.0.
        TypedArray a = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        spacingExtra = a.getDimensionPixelSize(0, 0);
        spacingMultiplier = a.getFloat(1, 1.0f);
        // The TypedArray must not be read after recycle, so both values are copied into fields
        // first.
        a.recycle();

        anInt = context.getResources().getDisplayMetrics().densityDpi;
        // The division is in float because anInt is a float, and the result is rounded: 2 px at
        // 160 dpi, and 6 px at 480 dpi; the shadow radius and offset reuse this width.
        outlineWidth = Math.round((2 * anInt) / 160);
        shadowRadius = outlineWidth;
        shadowOffset = shadowRadius;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

    }

    /**
     * foreground true draws the text cue and false the bitmap cue; the text path draws nothing
     * unless both layouts are present.
     */
    public final void draw(Canvas canvas, boolean foreground) {
        if (foreground) {
            Layout layout = textLayout;
            Layout layout2 = outlineLayout;
            if (layout != null && layout2 != null) {
                // save and restoreToCount bracket the translation so the canvas matrix is back as
                // it was for later drawing.
                int save = canvas.save();
                canvas.translate(translateX, translateY);

                // A fully transparent background is skipped; otherwise the fill covers the
                // layout's height and extends backgroundPadding past each side of its width.
                if (Color.alpha(backgroundColor) > 0) {
                    backgroundPaint.setColor(backgroundColor);
                    canvas.drawRect(-backgroundPadding, 0, layout.getWidth() + backgroundPadding, layout.getHeight(), backgroundPaint);
                }
                if (edgeType == 1) {
                    // outline
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    textPaint.setStrokeWidth(outlineWidth);
                    textPaint.setColor(outlineColor);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // The stroked outline is drawn first, and the filled text drawn below covers
                    // its inner half, leaving a border in outlineColor.
                    layout2.draw(canvas);
                } else if (edgeType == 2) {
                    // drop shadow
                    textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, outlineColor);
                } else if (edgeType == 3 || edgeType == 4) {
                    // raised or depressed
                    boolean raised = edgeType == 3;
                    // Raised puts white up and to the left with outlineColor down and to the
                    // right; depressed swaps the two colors.
                    int colorUp = raised ? Color.WHITE : outlineColor;
                    int colorDown = raised ? outlineColor : Color.WHITE;
                    // Each shadow is shifted by half the radius, so a radius of 6 gives offsets of
                    // -3 and 3.
                    float offset = shadowRadius / 2f;
                    textPaint.setColor(textColor);
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
                    // outlineLayout carries the first shadow, and the second shadow stays set on
                    // the paint for the main text drawn below.
                    layout2.draw(canvas);
                    textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
                }

                textPaint.setColor(textColor);
                // Resetting to FILL removes the outline stroke, so the main text is a plain fill
                // over whatever edge was drawn.
                textPaint.setStyle(Paint.Style.FILL);
                layout.draw(canvas);
                // The shadow is cleared because textPaint is shared, so a later draw with another
                // edgeType would otherwise keep it.
                textPaint.setShadowLayer(0, 0, 0, 0);
                canvas.restoreToCount(save);
            }
        } else {
            // The bitmap path needs both bitmap and bitmapRect; if either is null, a
            // NullPointerException is thrown before anything is drawn.
            Objects.requireNonNull(bitmapRect);
            Objects.requireNonNull(bitmap);
            // A null source rectangle draws the whole bitmap scaled into bitmapRect, with
            // filtering from bitmapPaint.
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
    }
}
