/*
 * Stops an active video recording when an animation ends, and resets the erase button's sweep to
 * zero.
 */
package app.media.pick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import androidx.camera.video.Recording;

public final class EraseAnimationListener extends AnimatorListenerAdapter {
    public final Recording recording;
    public final CFCirlcleEraseImageButton eraseButton;

    public EraseAnimationListener(Recording recording, CFCirlcleEraseImageButton eraseButton) {
        this.recording = recording;
        this.eraseButton = eraseButton;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs when the animation finishes on its own and also when end() is called early. Either
        // way the recording stops and the sweep resets.
        Log.d("CFCameraFragment", "end");
        this.recording.stop();
        this.eraseButton.setSweepDegree(0.0f);
    }
}
