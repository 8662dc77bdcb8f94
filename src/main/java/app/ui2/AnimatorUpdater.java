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
        // kind selects the target type: 0 a b_2 view, 1 an AlphaFilter, any other value a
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
                com.google.android.exoplayer2.ui.b_2 targetView = (com.google.android.exoplayer2.ui.b_2) target;
                Objects.requireNonNull(targetView);

                targetView.I = (Float) valueAnimator.getAnimatedValue();
                targetView.invalidate(targetView.e);
                return;
            }
        }
    }

    public AnimatorUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
