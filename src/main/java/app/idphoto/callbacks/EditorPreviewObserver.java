/*
 * One observer class serves four preview feeds, picked by the type code: a background id toggles
 * the origin badge, a face change schedules a realigned decode, a true request flag starts a crop
 * job on the worker handler, and any other value is a bitmap passed to the filter and background
 * colour panels.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.valtelin.client.app_id_photo.IPEditorFragment;

import app.camera.CameraTask;
import viewmodel.CropModel;
import face.FaceInfo;

public final class EditorPreviewObserver implements Observer {
    public final int type;
    public final IPEditorFragment fragment;

    public EditorPreviewObserver(IPEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        if (type == 0) {
            String backgroundId = (String) o;
            // The badge is hidden for the original background and shown for every other id.
            boolean original = "ID_ORIGIN".equals(backgroundId);
            fragment.binding.originBadge.setVisibility(original ? View.GONE : View.VISIBLE);
        } else if (type == 1) {
            FaceInfo face = (FaceInfo) o;
            // The posted task reads the face again from sourceViewModel, so here the change only
            // triggers the refresh.
            fragment.binding.photoView.post(new PreviewRefreshTask(fragment, 2));
        } else if (type == 2) {
            Boolean result = (Boolean) o;
            if (result) {
                CropModel cropModel = fragment.cropModel;
                Handler worker = fragment.workerHandler;
                Handler main = fragment.mainHandler;
                PreviewReloadTask loading = fragment.loadingTask;
                PreviewReloadTask redraw = fragment.redrawTask;
                // loadingTask is posted on main before the worker task is queued, and the
                // request flag is cleared afterwards.
                main.post(loading);
                worker.post(new CameraTask(cropModel, main, redraw, 9));
                // Clearing the flag means a new true value is needed before another crop job is
                // queued.
                fragment.cropModel.requested.setValue(false);
            }
        } else {
            Bitmap bitmap = (Bitmap) o;
            Log.d("IPEditorFragment", "update preview");
            // The same bitmap feeds both the filter and background colour previews.
            fragment.filterPanelModel.bitmap.setValue(bitmap);
            fragment.backgroundColorViewModel.bitmap.setValue(bitmap);
        }
    }
}
