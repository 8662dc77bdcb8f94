/*
 * Runnable whose type code picks the work: 0 redraws the photo view, 1 redraws the composite
 * drawable after a size change and returns the editor to its normal state, and other values start
 * an aligned decode of the current source uri on the worker handler.
 */
package app.idphoto.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.valtelin.client.app_id_photo.IPEditorFragment;

import app.graph.EffectViewModel;
import app.camera.AlignedDecodeMode;
import app.camera.DecodeTask;
import effect.DecodeEffect;
import face.FaceInfo;

public final class PreviewRefreshTask implements Runnable {
    public final int type;
    public final IPEditorFragment fragment;

    public PreviewRefreshTask(IPEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (type == 0) {
            fragment.binding.photoView.invalidate();
        } else if (type == 1) {
            Log.d("IPEditorFragment", "invalidateWithSizeChange");
            fragment.binding.photoView.invalidateDrawable(fragment.compositeRenderer.getDrawable());
            fragment.editStateMachine.changeState("STATE_NORMAL");
        } else {
            fragment.renderInput.uri = (Uri) fragment.sourceViewModel.getUri().getValue();
            // photoAlignment and fragment.cropModel are the same object, so the face and the photo
            // config both go into cropModel.owner.
            EffectViewModel photoAlignment = fragment.cropModel;
            FaceInfo face = (FaceInfo) fragment.sourceViewModel.getFace().getValue();
            photoAlignment.owner.set("BellaTiaEffectModel.FACE", face);
            ParcelablePhotoConfig photoConfig = (ParcelablePhotoConfig) fragment.editorViewModel.getPhotoConfig().getValue();
            // Both values are stored before the decode is posted, so they are already in place
            // when the worker takes the task.
            fragment.cropModel.owner.set("BellaTiaEffectModel.PHOTO_CONFIG", photoConfig);
            DecodeEffect decodeEffect = fragment.renderInput;
            Handler worker = fragment.workerHandler;
            Handler main = fragment.mainHandler;
            AlignedDecodeMode decodeMode = AlignedDecodeMode.INSTANCE;
            PreviewRefreshTask callback = fragment.resizeRedrawTask;
            // The result comes back through the main handler to resizeRedrawTask.
            worker.post(new DecodeTask(decodeEffect, main, decodeMode, callback));
        }
    }
}
