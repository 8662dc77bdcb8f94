/*
 * Scales the touched view to 1.2 on press and back to 1.0 on release, 100 ms each way. On release
 * it also ends the animator if it is still running.
 */
package app.media.pick;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final ObjectAnimator animator;

    public ScaleTouchListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ObjectAnimator objectAnimator = this.animator;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.animate().scaleX(1.2f).setDuration(100L).start();
                view.animate().scaleY(1.2f).setDuration(100L).start();
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.d("CFCameraFragment", "up up up ");
                view.animate().scaleX(1.0f).setDuration(100L).start();
                view.animate().scaleY(1.0f).setDuration(100L).start();
                // Ending the animator early runs its end listeners, such as an attached
                // EraseAnimationListener.
                if (objectAnimator.isRunning()) {
                    objectAnimator.end();
                }
            }
        }
        // False leaves the event unconsumed, so the view's click and long-click handling still
        // run. Actions other than down and up pass through unchanged.
        return false;
    }
}
