/*
 * On long press, logs whether the animator is running and then runs the pending action.
 */
package app.media.pick;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

public final class LongPressListener implements View.OnLongClickListener {
    public final ObjectAnimator animator;
    public final Runnable pendingAction;

    public LongPressListener(ObjectAnimator animator, Runnable pendingAction) {
        this.animator = animator;
        this.pendingAction = pendingAction;
    }

    @Override
    public final boolean onLongClick(View view) {
        ObjectAnimator objectAnimator = this.animator;
        Runnable runnable = this.pendingAction;
        Log.d("CFCameraFragment", "long click " + objectAnimator.isRunning());
        runnable.run();
        // True consumes the long press, so no ordinary click follows when the finger lifts.
        return true;
    }
}
