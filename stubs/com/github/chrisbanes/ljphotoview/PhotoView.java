// Stand-in for com.github.chrisbanes.ljphotoview.PhotoView (a PhotoView fork, not served): an ImageView drawn through its attacher's matrices.
package com.github.chrisbanes.ljphotoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /** The attacher; also returned by getAttacher(). */
    public PhotoViewAttacher h;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        h = new PhotoViewAttacher(this);
        setOnTouchListener(h);
        h.update();
    }

    public PhotoViewAttacher getAttacher() {
        return h;
    }

    /** Where the drawable is shown now, in view coordinates. */
    public RectF getDisplayRect() {
        return h.mapDrawableRect(h.h());
    }

    /** Where the drawable is shown with no zoom, pan or rotation. */
    public RectF getBaseRect() {
        return h.mapDrawableRect(h.o);
    }

    /** The user's zoom on top of the fitted base. */
    public float getScale() {
        return h.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (h != null) {
            h.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && h != null) {
            h.update();
        }
        return changed;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        // A new intrinsic size of the shown drawable fits it again.
        if (drawable == getDrawable() && h != null && h.sizeChanged()) {
            h.update();
        }
    }
}
