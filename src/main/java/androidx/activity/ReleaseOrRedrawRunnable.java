/*
 * A single Runnable that branches on an int type fixed at construction. One branch releases an
 * ImageFilter and another redraws the photo view of an EditMaskState. Any other type throws.
 */
package androidx.activity;

import gpufilter.ImageFilter;

/**
 * Runnables of several screens in one class; {@code type} selects the target's type and the branch.
 */
public final class ReleaseOrRedrawRunnable implements Runnable {
    public final Object target;
    public final int type;

    /**
     * The target must be of the class that the chosen type casts to, or run fails with a
     * ClassCastException.
     */
    public ReleaseOrRedrawRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 23:
                // FilterThumbnailBinder: frees the thumbnail's filter copy on the render thread.
                ((ImageFilter) this.target).release();
                return;
            case 16:
                // EditMaskState: the dropped strokes are undone; show the result again.
                ((app.edit.EditMaskState) this.target).photoView.invalidate();
                return;
            // An unknown type is caught only here, when run executes, and never at construction.
            default:
                throw new IllegalStateException("no runnable of type " + this.type);
        }
    }
}
