/*
 * Builds a circular reveal for a RevealView that also animates the view's reveal info to the
 * target centre and radius, running the property animator and the platform circular reveal
 * together in one set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {

    public static Animator createRevealAnimator(RevealView view, float x, float y, float radius) {
        // With only one target value given, ObjectAnimator reads the starting RevealInfo from the
        // property when the animation starts.
        Animator colorAnim = ObjectAnimator.ofObject(view, RevealView.RevealProperty.property, RevealView.RevealEvaluator.evaluator,
                new RevealView.RevealInfo[]{new RevealView.RevealInfo(x, y, radius)});
        // Grab some necessary values for the reveal animation.
        RevealView.RevealInfo revealInfo = view.getRevealInfo();
        // The current reveal info supplies the circle's starting radius.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float initialRadius = revealInfo.radius;
        // Create the reveal animator itself, and combine it with the reveal info animator.
        Animator revealAnimator = ViewAnimationUtils.createCircularReveal((View) view, (int) x, (int) y, initialRadius, radius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnim, revealAnimator);
        return animatorSet;
    }
}
