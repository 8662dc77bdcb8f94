package app.media.pick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import androidx.camera.video.Recording;

/**
 * When the erase animation ends, either naturally or through end(), the recording stops and the
 * button's sweep resets to 0 degrees.
 */
public final class EraseAnimationListener extends AnimatorListenerAdapter {
    public final Recording callback;
    public final CFCirlcleEraseImageButton eraseButton;

    public EraseAnimationListener(Recording callback, CFCirlcleEraseImageButton eraseButton) {
        this.callback = callback;
        this.eraseButton = eraseButton;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Log.d("CFCameraFragment", "end");
        this.callback.stop();
        this.eraseButton.setSweepDegree(0.0f);
    }
}
