/*
 * An Rx consumer that takes a saved file path and shows a modal alert with a title, a message
 * formatted with that path, and one OK button.
 */
package androidx.camera.lifecycle;

import android.app.AlertDialog;
import android.content.Context;

import com.valtelin.client.app_id_photo.cn.R;

import app.idphoto.callbacks.DialogDismissListener;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * End of a successful export (an app class under this name): shows the path the photo was saved
 * to.
 */
public final class SavedPathDialog implements Consumer<String> {
    public final Context context;

    public SavedPathDialog(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(String path) {
        // A new dialog is built and shown on every accept. Showing it needs a context that can
        // host a dialog and a call made on the main thread.
        new AlertDialog.Builder(context).setTitle(R.string.ip_dialog_title_saved)
                .setMessage(context.getString(R.string.ip_dialog_msg_saved, path))
                .setPositiveButton(R.string.cf_ok, DialogDismissListener.DISMISS_FIRST).show();
    }
}
