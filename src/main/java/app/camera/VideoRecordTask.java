/*
 * Runnable and video-event consumer for deferred camera actions, with type choosing the branch.
 * For type 3, run starts a video recording to a cache file and hands this same object in as the
 * recording's event listener. accept then waits for the Finalize event and publishes the output
 * URI as a fragment result. The shutter button's sweep animation owns the recording and stops it
 * when the sweep ends.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import java.io.File;

import app.media.pick.EraseAnimationListener;

/**
 * Deferred camera actions; {@code type} selects the branch and the casts of the four values.
 */
public final class VideoRecordTask implements Runnable, Consumer<VideoRecordEvent> {
    /**
     * first to fourth are cast per branch; for type 3 they are the camera fragment, a Context, the
     * sweep animator and the shutter button.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int type;

    public VideoRecordTask(Object first, Object second, Object third, Object fourth, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3: {
                // Shutter long press: record a video while the button sweeps; the sweep's end
                // (time limit or release) stops the recording.
                CFCameraFragment fragment = (CFCameraFragment) this.first;
                Context context = (Context) this.second;
                ObjectAnimator animator = (ObjectAnimator) this.third;
                CFCirlcleEraseImageButton button = (CFCirlcleEraseImageButton) this.fourth;
                // The file name is fixed, so each recording overwrites the previous one in the
                // external cache directory.
                File videoFile = new File(context.getExternalCacheDir(), "camera_video_temp.mp4");
                Recording recording = fragment.videoCapture.getOutput()
                        .prepareRecording(context, new FileOutputOptions.Builder(videoFile).build())
                        .start(ContextCompat.getMainExecutor(context), this);
                // Listeners from an earlier sweep are removed first, so a previous
                // EraseAnimationListener cannot act when this sweep ends.
                animator.removeAllListeners();
                // EraseAnimationListener keeps the recording, so the sweep's end can stop it.
                animator.addListener(new EraseAnimationListener(recording, button));
                animator.start();
                return;
            }
            default:
                throw new IllegalStateException("no action of type " + this.type);
        }
    }

    @Override
    public final void accept(VideoRecordEvent event) {
        switch (this.type) {
            case 3: {
                // Start, status and pause events are ignored; only the final event carries the
                // output.
                if (!(event instanceof VideoRecordEvent.Finalize)) {
                    return;
                }
                VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
                if (finalize.hasError()) {
                    Log.e("CFCameraFragment", "video recording failed: " + finalize.getError(), finalize.getCause());
                    // A failed recording is only logged, and no result is sent.
                    return;
                }
                Bundle bundle = new Bundle();
                // The URI is published on the activity's FragmentManager under
                // CFCameraFragment.RESULT_VIDEO, so a listener registered there receives it.
                bundle.putParcelable("RESULT_KEY_URI", finalize.getOutputResults().getOutputUri());
                ((CFCameraFragment) this.first).requireActivity().getSupportFragmentManager()
                        .setFragmentResult("CFCameraFragment.RESULT_VIDEO", bundle);
                return;
            }
            default:
                throw new IllegalStateException("no consumer of type " + this.type);
        }
    }
}
