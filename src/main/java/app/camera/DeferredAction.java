/*
 * A Runnable that branches on a type. One branch queues a buffer request on a codec encoder or
 * fails it. The other lays one clickable box per detected face over a fitCenter image on the
 * pick-face screen. Any other type throws.
 */
package app.camera;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.PickFaceFragment;

import app.media.CodecEncoder;
import app.media.pick.FacePickClickListener;
import audio.BufferSource;

/**
 * Runnables posted to run later; {@code type} selects the branch and the casts of first and
 * second.
 */
public final class DeferredAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public DeferredAction(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 20: {
                // acquireBuffer: while active the request waits for a free codec input slot.
                CodecEncoder.BufferSource source = (CodecEncoder.BufferSource) this.first;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
                // The state is read when the action runs, not when it was created.
                if (source.state == BufferSource.State.ACTIVE) {
                    // The completer is queued before processInput, so that input pass can hand it
                    // a free slot straight away.
                    source.outer.pendingBuffers.offer(completer);
                    source.outer.processInput();
                } else {
                    // Failing the completer makes the caller's future end instead of waiting
                    // indefinitely.
                    completer.setException(new IllegalStateException("BufferProvider is not active."));
                }
                return;
            }
            case 28: {
                PickFaceFragment.FaceTarget target = (PickFaceFragment.FaceTarget) this.first;
                Drawable drawable = (Drawable) this.second;
                PickFaceFragment fragment = target.outer;
                ImageView image = fragment.binding.faceImage;
                FrameLayout layer = fragment.binding.faceLayer;
                // The image is laid out by now: place one tappable box over each face, where
                // fitCenter shows it.
                float scale = Math.min(image.getWidth() / (float) drawable.getIntrinsicWidth(),
                        image.getHeight() / (float) drawable.getIntrinsicHeight());
                float shownWidth = drawable.getIntrinsicWidth() * scale;
                float shownHeight = drawable.getIntrinsicHeight() * scale;
                float left = (image.getWidth() - shownWidth) / 2f;
                float top = (image.getHeight() - shownHeight) / 2f;
                // Cleared first, so a second run does not stack another set of boxes on the old
                // ones.
                layer.removeAllViews();
                for (int i = 0; i < fragment.faces.length; i++) {
                    // Face values are used as left, top, right and bottom fractions of the shown
                    // size. With the example above, {0.25, 0.1, 0.75, 0.5} gives a box of about
                    // 333x400 at margins 333 and 100.
                    double[] face = fragment.faces[i];
                    View box = new View(layer.getContext());
                    box.setBackgroundResource(R.drawable.fe_face_box);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            (int) ((face[2] - face[0]) * shownWidth), (int) ((face[3] - face[1]) * shownHeight));
                    params.leftMargin = (int) (left + face[0] * shownWidth);
                    params.topMargin = (int) (top + face[1] * shownHeight);
                    // Each box's listener carries its face index i, so a tap identifies which face
                    // was picked.
                    box.setOnClickListener(new FacePickClickListener(fragment, i));
                    layer.addView(box, params);
                }
                return;
            }
            default:
                throw new IllegalStateException("no action of type " + this.type);
        }
    }
}
