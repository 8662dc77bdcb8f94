package app.media.pick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import app.video.ActiveRecording;

/**
 * When the erase animation ends, either naturally or through end(), the recording stops and the
 * button's sweep resets to 0 degrees.
 */
public final class EraseAnimationListener extends AnimatorListenerAdapter {
    public final ActiveRecording callback;
    public final CFCirlcleEraseImageButton eraseButton;

    public EraseAnimationListener(ActiveRecording callback, CFCirlcleEraseImageButton eraseButton) {
        this.callback = callback;
        this.eraseButton = eraseButton;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        Log.d((String) "CFCameraFragment", (String) "end");
        this.callback.stop();
        this.eraseButton.setSweepDegree(0.0f);
    }
}
