/*
 * Observer chosen by type code: 0 reacts to a true background request, 1 reacts to a new source
 * uri by scheduling a plain reload on the photo view, and other values pass a drawable to the
 * export sheet's view model.
 */
package app.idphoto.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.valtelin.client.app_id_photo.IPEditorFragment;

public final class EditorStateObserver implements Observer {

    public final int type;
    public final IPEditorFragment fragment;

    public EditorStateObserver(IPEditorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        if (type == 0) {
            Boolean result = (Boolean) o;
            if (result) {
                // The flag is cleared before the background job is posted, so a second true value
                // is needed for another run.
                fragment.backgroundModel.requested.setValue(false);
                fragment.backgroundModel.postAndRun(fragment.workerHandler, fragment.mainHandler, fragment.redrawTask);
            }
        } else if (type == 1) {
            Uri uri = (Uri) o;
            fragment.binding.photoView.post(new PreviewReloadTask(fragment, 2));
        } else {
            Drawable drawable = (Drawable) o;
            fragment.exportStateViewModel.drawable.setValue(drawable);
        }
    }
}
