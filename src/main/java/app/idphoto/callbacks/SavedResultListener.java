/*
 * Serves two roles for the compress screen: as an RxJava consumer it shows a dialog naming the
 * saved file path, and as a fragment result listener it takes a newly picked image uri and starts
 * processing it.
 */
package app.idphoto.callbacks;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.app_id_photo.cn.R;

import app.media.DispatchRunnable;
import io.reactivex.rxjava3.functions.Consumer;

public final class SavedResultListener implements FragmentResultListener, Consumer {

    public final IPCompressFragment fragment;

    public SavedResultListener(IPCompressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        String path = (String) value;
        new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.ip_dialog_title_saved)
                .setMessage(fragment.getString(R.string.ip_dialog_msg_saved, path)).setPositiveButton(R.string.cf_ok, DialogDismissListener.DISMISS_FIRST).show();
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        fragment.compressHelper.dismiss();
        // The uri is stored on the fragment before the runnable is built, so DispatchRunnable gets
        // the new value; a missing key gives null.
        fragment.selectedImageUri = (Uri) result.getParcelable("RESULT_KEY_URI");
        fragment.handler.post(new DispatchRunnable(fragment, fragment.selectedImageUri, 4));
    }
}
