/*
 * Routes a photo view's scale-change events to the object it was built with, choosing the branch
 * by kind. The one handled kind casts the target to EditMaskState and sets its flag. Any other
 * kind fails at the first scale event, not when the callback is constructed.
 */
package callback;

import com.github.chrisbanes.ljphotoview.OnScaleChangedListener;

import app.edit.EditMaskState;

/**
 * Scale callbacks of several screens in one class; kind selects the target's type and the branch.
 */
public final class AttacherCallback implements OnScaleChangedListener {
    public final Object target;
    public final int kind;

    public AttacherCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        switch (kind) {
            case 16:
                // EditMaskState: after a pinch the next drag point starts a new stroke.
                ((EditMaskState) target).needNewPath = true;
                return;
            default:
                throw new IllegalStateException("no callback of kind " + kind);
        }
    }
}
