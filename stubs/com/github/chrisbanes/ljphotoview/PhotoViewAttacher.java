// Stand-in for the PhotoView fork's attacher (not served): base, supp and draw matrices, pan and pinch gestures.
package com.github.chrisbanes.ljphotoview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class PhotoViewAttacher implements View.OnTouchListener {
    /** Share of the smaller view side left free around the fitted drawable. */
    private static final float MARGIN = 0.08f;

    private final PhotoView view;
    private final ScaleGestureDetector scaleDetector;
    /** Base matrix: fits the drawable, centred, into the view. */
    public Matrix baseMatrix = new Matrix();
    /** Supp matrix: the user's pan, zoom and rotation, applied after the base. */
    public Matrix suppMatrix = new Matrix();
    /** Gets single-finger drags first; a true answer keeps the image from panning. */
    public DragListener dragListener;
    /** Consulted before any gesture handling; true consumes the event. */
    public View.OnTouchListener onTouchListener;
    public OnScaleChangedListener scaleChangeListener;
    /** The image's centre is kept inside this rect while panning and zooming. */
    public RectSupplier centerBounds;
    /** Insets from the view edges: the image keeps covering what lies inside them. */
    public RectF coverInsets;
    private int drawableWidth = -1;
    private int drawableHeight = -1;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public PhotoViewAttacher(PhotoView view) {
        this.view = view;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                apply();
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    /** Fits the drawable into the view again and drops the user's changes. */
    public void update() {
        Drawable drawable = view.getDrawable();
        drawableWidth = drawable == null ? -1 : drawable.getIntrinsicWidth();
        drawableHeight = drawable == null ? -1 : drawable.getIntrinsicHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        int width = view.getWidth();
        int height = view.getHeight();
        if (drawableWidth > 0 && drawableHeight > 0 && width > 0 && height > 0) {
            float margin = Math.min(width, height) * MARGIN;
            RectF bounds = new RectF(margin, margin, width - margin, height - margin);
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight), bounds, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    boolean sizeChanged() {
        Drawable drawable = view.getDrawable();
        return drawable != null && (drawable.getIntrinsicWidth() != drawableWidth || drawable.getIntrinsicHeight() != drawableHeight);
    }

    /** The draw matrix: base, then supp. */
    public Matrix getDrawMatrix() {
        Matrix draw = new Matrix(baseMatrix);
        draw.postConcat(suppMatrix);
        return draw;
    }

    /** Shows the drawable through exactly this draw matrix. */
    public void setDisplayMatrix(Matrix display) {
        Matrix supp = new Matrix();
        baseMatrix.invert(supp);
        supp.postConcat(display);
        suppMatrix.set(supp);
        apply();
    }

    /** Sets the supp matrix. */
    public void setSuppMatrix(Matrix supp) {
        suppMatrix.set(supp);
        apply();
    }

    /** Moves the draw matrix to target over a short animation; the listener hears its end. */
    public void animateDrawMatrix(Matrix target, Animator.AnimatorListener listener) {
        final float[] from = new float[9];
        final float[] to = new float[9];
        getDrawMatrix().getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                values[i] = from[i] + (to[i] - from[i]) * t;
            }
            Matrix step = new Matrix();
            step.setValues(values);
            setDisplayMatrix(step);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The drawable's rect mapped by matrix; empty without a drawable. */
    public RectF mapDrawableRect(Matrix matrix) {
        RectF rect = new RectF();
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onTouchListener != null && onTouchListener.onTouch(v, event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger pinches; the drag ends.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    float x = event.getX();
                    float y = event.getY();
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (dragListener == null || !dragListener.addStrokePoint(x, y, dx, dy)) {
                        suppMatrix.postTranslate(dx, dy);
                        checkBounds();
                        apply();
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void checkBounds() {
        RectF rect = mapDrawableRect(getDrawMatrix());
        float dx = 0;
        float dy = 0;
        if (coverInsets != null) {
            RectF cover = new RectF(coverInsets.left, coverInsets.top, view.getWidth() - coverInsets.right, view.getHeight() - coverInsets.bottom);
            if (rect.left > cover.left) {
                dx = cover.left - rect.left;
            } else if (rect.right < cover.right) {
                dx = cover.right - rect.right;
            }
            if (rect.top > cover.top) {
                dy = cover.top - rect.top;
            } else if (rect.bottom < cover.bottom) {
                dy = cover.bottom - rect.bottom;
            }
        }
        if (centerBounds != null) {
            RectF limit = centerBounds.getRect();
            float cx = rect.centerX() + dx;
            float cy = rect.centerY() + dy;
            dx += Math.max(limit.left, Math.min(limit.right, cx)) - cx;
            dy += Math.max(limit.top, Math.min(limit.bottom, cy)) - cy;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        view.setImageMatrix(getDrawMatrix());
    }
}
