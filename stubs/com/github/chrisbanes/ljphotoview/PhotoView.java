// Stand-in for com.github.chrisbanes.ljphotoview.PhotoView (a PhotoView fork, not served): an ImageView drawn through its attacher's matrices.
package com.github.chrisbanes.ljphotoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /** The attacher; also returned by getAttacher(). */
    public PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        setOnTouchListener(attacher);
        attacher.update();
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    /** Where the drawable is shown now, in view coordinates. */
    public RectF getDisplayRect() {
        return attacher.mapDrawableRect(attacher.getDrawMatrix());
    }

    /** Where the drawable is shown with no zoom, pan or rotation. */
    public RectF getBaseRect() {
        return attacher.mapDrawableRect(attacher.baseMatrix);
    }

    /** The user's zoom on top of the fitted base. */
    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        // A new intrinsic size of the shown drawable fits it again.
        if (drawable == getDrawable() && attacher != null && attacher.sizeChanged()) {
            attacher.update();
        }
    }
}
