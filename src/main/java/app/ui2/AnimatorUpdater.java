/*
 * Copies an animator's Float value onto one of three kinds of target: the alpha of an end icon's
 * view, or a time bar's scrubber scale followed by a partial redraw.
 */
package app.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

import input.ClearTextEndIcon;
import input.DropdownEndIcon;
import input.EndIcon;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // kind selects the target type: 0 a DefaultTimeBar, 1 a ClearTextEndIcon, any other value a
        // DropdownEndIcon; a mismatched target throws ClassCastException.
        switch (kind) {
            default: {
                EndIcon icon = (DropdownEndIcon) target;
                Objects.requireNonNull(icon);
                // The animated value must be a Float, so the animator has to be built with float
                // values; any other boxed type makes the cast throw.
                float f = (Float) valueAnimator.getAnimatedValue();
                icon.view.setAlpha(f);
                return;
            }
            case 1: {
                EndIcon icon = (ClearTextEndIcon) target;
                Objects.requireNonNull(icon);
                float f2 = (Float) valueAnimator.getAnimatedValue();
                icon.view.setAlpha(f2);
                return;
            }
            case 0: {
                com.google.android.exoplayer2.ui.DefaultTimeBar targetView = (com.google.android.exoplayer2.ui.DefaultTimeBar) target;
                Objects.requireNonNull(targetView);

                targetView.scrubberScale = (Float) valueAnimator.getAnimatedValue();
                // Invalidating only seekBounds redraws just that rectangle with the new scrubber
                // scale, not the whole bar.
                targetView.invalidate(targetView.seekBounds);
                return;
            }
        }
    }

    /**
     * Nothing checks at construction that target matches kind; a mismatch only surfaces as a
     * ClassCastException on the first animation frame.
     */
    public AnimatorUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
