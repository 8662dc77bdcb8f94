/*
 * Keeps a crop frame in view coordinates, draws it over the photo, and lets a corner drag resize
 * it. DisplayBounds.update sets the limits and resets the frame; until it is called the frame is
 * empty, and the view then draws nothing and lets touches through. A drag runs down, move, up:
 * cornerAt picks the held corner, and each move calls resizeTo. resizeTo scales the frame about
 * the opposite corner, within the bounds and down to a minimum size. The grid shows while a corner
 * is held or when alwaysShowGrid is set.
 */
package com.valtelin.client.lib.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame drawn over a photo: the outside is dimmed, the frame has a border and an
 * optional grid of thirds. When dragging is enabled its corners can be dragged; the frame keeps
 * its aspect ratio and stays inside the display bounds. Other touches go to the views below.
 */
public class CropMaskView extends View {

    /** The crop screen hands one in; the view keeps it and calls nothing on it. */
    public interface FitToRectFollower {
    }

    /** The rect the frame may not leave: where the photo is shown. */
    public final class DisplayBounds {
        /**
         * A copy of the bounds passed to update. resizeTo reads it as the limit.
         */
        public final RectF rect = new RectF();

        /** Takes new bounds and resets the frame to the initial rect, or to the bounds without one. */
        public void update(RectF bounds) {
            rect.set(bounds);
            // set copies the values, so later changes to initRect or bounds do not move the frame.
            // hasInitRect and initRect take effect only when update is called.
            frame.set(hasInitRect && initRect != null ? initRect : bounds);
            invalidate();
        }
    }

    public boolean hasInitRect;
    public RectF initRect;
    public final DisplayBounds displayBounds = new DisplayBounds();
    /**
     * Empty until update is called. An empty frame turns off drawing and touch, which also keeps
     * resizeTo from dividing by zero.
     */
    private final RectF frame = new RectF();
    private final Paint scrimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square hit box around each corner.
     */
    private final float touchSlop;
    /**
     * No side may be scaled below this by a drag.
     */
    private final float minSize;
    private FitToRectFollower follower;
    private boolean enableDrag = true;
    /**
     * When false, the grid shows only while a corner is held.
     */
    private boolean alwaysShowGrid;
    /** The corner held while dragging (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), -1 none. */
    private int corner = -1;

    public CropMaskView(Context context) {
        this(context, null);
    }

    public CropMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3.0 the slop is 72 px and the minimum 144 px.
        touchSlop = 24 * density;
        minSize = 48 * density;
        // An ARGB colour: black with alpha 0x99 out of 0xFF, about 60 percent opaque.
        scrimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setFitToRectFollower(FitToRectFollower follower) {
        this.follower = follower;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setAlwaysShowGrid(boolean alwaysShowGrid) {
        this.alwaysShowGrid = alwaysShowGrid;
        invalidate();
    }

    /** The frame in view coordinates. */
    public RectF getRect() {
        // Returns a copy, so changing the result does not move the frame.
        return new RectF(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        // With EVEN_ODD, the area inside both rectangles is left unfilled, so only the ring
        // outside the frame is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, scrimPaint);
        canvas.drawRect(frame, linePaint);
        if (alwaysShowGrid || corner >= 0) {
            for (int i = 1; i < 3; i++) {
                // Thirds: for a frame at left 0 and width 300, the lines fall at x 100 and 200.
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint);
                canvas.drawLine(frame.left, y, frame.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDrag || frame.isEmpty()) {
            // Returning false hands the whole gesture to the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                if (corner >= 0) {
                    invalidate();
                }
                // A down away from every corner returns false, and the view then gets no further
                // events from that gesture.
                return corner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    resizeTo(x, y);
                }
                return corner >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (corner >= 0) {
                    // Releasing the corner hides the grid, unless alwaysShowGrid is set.
                    corner = -1;
                    invalidate();
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a corner is held.
                return corner >= 0;
        }
    }

    private int cornerAt(float x, float y) {
        // Order matches the corner numbering: 0 top-left, 1 top-right, 2 bottom-right, 3
        // bottom-left. The first hit wins.
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= touchSlop && Math.abs(y - corners[i][1]) <= touchSlop) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the held corner toward (x, y); the opposite corner stays and the aspect ratio is kept. */
    private void resizeTo(float x, float y) {
        boolean right = corner == 1 || corner == 2;
        boolean bottom = corner == 2 || corner == 3;
        // The anchor is the corner opposite the held one, and it stays fixed.
        float anchorX = right ? frame.left : frame.right;
        float anchorY = bottom ? frame.top : frame.bottom;
        float width = frame.width();
        float height = frame.height();
        // The larger ratio makes the frame reach the finger on both axes with the ratio kept. For
        // a 100 by 50 frame anchored at (0,0) with the finger at (150,60), the ratios are 1.5 and
        // 1.2, so the frame becomes 150 by 75. abs means that dragging past the anchor does not
        // flip the frame.
        float scale = Math.max(Math.abs(x - anchorX) / width, Math.abs(y - anchorY) / height);
        RectF bounds = displayBounds.rect;
        float roomX = right ? bounds.right - anchorX : anchorX - bounds.left;
        float roomY = bottom ? bounds.bottom - anchorY : anchorY - bounds.top;
        // Caps the scale by the room from the anchor to the bounds. With 120 px of room on x, the
        // frame above stops at 1.2, giving 120 by 60.
        scale = Math.min(scale, Math.min(roomX / width, roomY / height));
        // Applied last, so it takes precedence over the room cap. For a 300 by 150 frame and a 144
        // px minimum, the scale cannot go below 0.96.
        scale = Math.max(scale, minSize / Math.min(width, height));
        float newWidth = width * scale;
        float newHeight = height * scale;
        // The frame grows away from the anchor, toward the held corner's side.
        float left = right ? anchorX : anchorX - newWidth;
        float top = bottom ? anchorY : anchorY - newHeight;
        frame.set(left, top, left + newWidth, top + newHeight);
        invalidate();
    }
}
