/*
 * Watches the agreement value and shows a non-cancelable dialog while the value is neither null
 * nor 1. The dialog's agree button is rewired to a MultiActionClickListener that carries the
 * dialog, the view model and action 1. A separate thread runs DispatchTask to fill the dialog's
 * binding from the privacy.txt asset. Each change to a value other than 1 inflates and shows
 * another dialog.
 */
package privacy;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.camera.DispatchTask;
import app.idphoto.callbacks.MultiActionClickListener;
import databinding.DialogPrivacyBinding;

import com.valtelin.client.app_id_photo.cn.R;

/**
 * Shows the privacy prompt while KEY_AGREE is not 1. The prompt can't be dismissed other than by
 * agreeing, which stores KEY_AGREE = 1 (MultiActionClickListener 1).
 */
public final class PrivacyObserver implements Observer<Integer> {
    /** The prompt's text, an asset read off the main thread. */
    public static final String PRIVACY_ASSET = "privacy.txt";

    public final FragmentActivity activity;
    public final MainViewModel viewModel;

    public PrivacyObserver(FragmentActivity activity, MainViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Integer agree) {
        // null until the stored value has been read
        if (agree == null || agree == 1) {
            return;
        }
        // A fresh binding is inflated on every change, so each dialog gets its own view for
        // DispatchTask to fill.
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ip_privacy_title)
                .setView(binding.root)
                .setCancelable(false)
                .setPositiveButton(R.string.ip_privacy_agree, null)
                .show();
        // The listener is set only after show(), because getButton returns null until the dialog
        // exists. Replacing the button's own click listener stops the default behaviour, where a
        // click dismisses the dialog even with a null listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new MultiActionClickListener(dialog, viewModel, null, 1));
        // The dialog is already visible when this thread starts, and the text arrives later.
        // DispatchTask receives the application context, the asset name, the binding and kind 4.
        new Thread(new DispatchTask(activity.getApplicationContext(), PRIVACY_ASSET, binding, 4)).start();
    }
}
