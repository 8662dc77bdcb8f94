/*
 * Runnable whose type code picks the work: 0 redraws the photo view without a size change and sets
 * the normal state, 1 sets the loading state, and any other value copies the current source uri
 * into renderInput and starts a decode.
 */
package app.idphoto.callbacks;

import android.net.Uri;
import android.util.Log;

import com.valtelin.client.app_id_photo.IPEditorFragment;

import app.camera.DecodeTask;
import app.camera.PlainDecodeMode;

public final class PreviewReloadTask implements Runnable {
    public final int type;
    public final IPEditorFragment fragment;

    public PreviewReloadTask(IPEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (type == 0) {
            Log.d("IPEditorFragment", "invalidateWithoutSizeChange");
            fragment.binding.photoView.invalidate();
            fragment.editStateMachine.changeState("STATE_NORMAL");
        } else if (type == 1) {
            fragment.editStateMachine.changeState("STATE_LOADING");
        } else {
            Log.d("IPEditorFragment", "uri " + fragment.sourceViewModel.getUri().getValue());
            // The uri is copied into renderInput before the decode is posted, because the task is
            // given renderInput rather than the uri itself.
            fragment.renderInput.uri = (Uri) fragment.sourceViewModel.getUri().getValue();
            // This is a plain decode with no face or config stored first. The result goes to
            // resizeRedrawTask via the main handler.
            fragment.workerHandler.post(new DecodeTask(fragment.renderInput, fragment.mainHandler, PlainDecodeMode.INSTANCE, fragment.resizeRedrawTask));
        }
    }
}
