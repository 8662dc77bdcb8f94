/*
 * Draws a progress ring over a normal image button. Callers push a sweep angle through
 * setSweepDegree, which stores it and forces a redraw. onDraw paints the button first and then the
 * arc, inset so the whole stroke fits inside the view.
 */
package com.valtelin.client.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.valtelin.client.app_id_photo.cn.R;

/**
 * Shutter button that draws a progress arc around itself; the arc sweeps sweepDegree degrees
 * (0 to 360) clockwise from the top.
 */
public class CFCirlcleEraseImageButton extends AppCompatImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float sweepDegree;

    public CFCirlcleEraseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide; at density 2.0 that is 8 px.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
        paint.setColor(ContextCompat.getColor(context, R.color.cf_shot_sweep));
    }

    public void setSweepDegree(float sweepDegree) {
        this.sweepDegree = sweepDegree;
        // Without invalidate, a new angle would not show until something else redrew the view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke, because a stroke is centred on its path. At 8 px on a 100 px
        // view the bounds run from 4 to 96, and the edge of the ring touches the view's border.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is twelve o'clock and a positive sweep goes clockwise. A sweep of 0 draws
        // nothing; 360 draws the full ring.
        canvas.drawArc(arcBounds, -90f, sweepDegree, false, paint);
    }
}
