package app.ui2;

import android.animation.ValueAnimator;

import java.util.Objects;

import app.filter.AlphaFilter;
import app.filter.FadeFilter;
import app.filter.SaturationFilter;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // kind selects the target type: 0 a DefaultTimeBar, 1 an AlphaFilter, any other value a
        // FadeFilter; a mismatched target throws ClassCastException.
        switch (kind) {
            default: {
                SaturationFilter filter = (FadeFilter) target;
                Objects.requireNonNull(filter);
                // The animator must produce Float values, as ValueAnimator.ofFloat does; an
                // Integer fails this cast.
                float f = (Float) valueAnimator.getAnimatedValue();
                filter.view.setAlpha(f);
                return;
            }
            case 1: {
                SaturationFilter filter = (AlphaFilter) target;
                Objects.requireNonNull(filter);
                float f2 = (Float) valueAnimator.getAnimatedValue();
                filter.view.setAlpha(f2);
                return;
            }
            case 0: {
                com.google.android.exoplayer2.ui.DefaultTimeBar targetView = (com.google.android.exoplayer2.ui.DefaultTimeBar) target;
                Objects.requireNonNull(targetView);

                targetView.scrubberScale = (Float) valueAnimator.getAnimatedValue();
                targetView.invalidate(targetView.seekBounds);
                return;
            }
        }
    }

    public AnimatorUpdater(Object obj, int kind2Update) {
        kind = kind2Update;
        target = obj;
    }
}
