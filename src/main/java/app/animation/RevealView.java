/*
 * Supports views animated by a circular reveal. A view exposes a RevealInfo holding centre and
 * radius, RevealProperty reads and writes it for property animators, and RevealEvaluator produces
 * the in-between values from start to end.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.util.Property;

/** A view that shows itself through a growing circle. */
public interface RevealView {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    /** Centre and radius of the reveal circle. */
    final class RevealInfo {
        public final float x;
        public final float y;
        public final float radius;

        public RevealInfo(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }
    }

    /** The animatable reveal info of a RevealView. */
    final class RevealProperty extends Property<RevealView, RevealInfo> {
        /**
         * This is a shared singleton. The name revealInfo is the property name that is handed to
         * Property.
         */
        public static final Property<RevealView, RevealInfo> property = new RevealProperty();

        private RevealProperty() {
            super(RevealInfo.class, "revealInfo");
        }

        @Override
        public RevealInfo get(RevealView view) {
            return view.getRevealInfo();
        }

        @Override
        public void set(RevealView view, RevealInfo value) {
            view.setRevealInfo(value);
        }
    }

    /** Interpolates centre and radius linearly. */
    final class RevealEvaluator implements TypeEvaluator<RevealInfo> {
        public static final TypeEvaluator<RevealInfo> evaluator = new RevealEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
            // Returns a new object on every frame. For example, radius 0 to 100 at fraction 0.25
            // gives 25, and x and y move the same way. Fractions outside 0 to 1 extrapolate.
            return new RevealInfo(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction,
                    start.radius + (end.radius - start.radius) * fraction);
        }
    }
}
