package app.idphoto.callbacks;

import android.util.Log;

import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.app_id_photo.cn.R;

import input.InputLayoutHelper;
import input.SizeTextWatcher;

/**
 * Maps the two size-check states to the action button and both hints. Only pairs of 0 and 1 are
 * handled. Any other state (a field out of range, marked by its listener) disables the button.
 */
public final class CompressStateUpdater implements Runnable {
    public final IPCompressFragment fragment;
    public final SizeTextWatcher minCheck, maxCheck;
    public final InputLayoutHelper validAction, invalidAction;

    public CompressStateUpdater(IPCompressFragment fragment, SizeTextWatcher minCheck, SizeTextWatcher maxCheck, InputLayoutHelper validAction, InputLayoutHelper invalidAction) {
        this.fragment = fragment;
        this.minCheck = minCheck;
        this.maxCheck = maxCheck;
        this.validAction = validAction;
        this.invalidAction = invalidAction;
    }

    @Override
    public void run() {
        Log.d("IPCompressFragment", "check min:" + minCheck.state + " max:" + maxCheck.state);
        // Neither limit is set, so the button stays disabled. This branch falls through to reset
        // invalidAction as well.
        if (minCheck.state == 0 && maxCheck.state == 0) {
            fragment.binding.actionButton.setEnabled(false);
            Log.d("IPCompressFragment", "set normal");
            validAction.setNormal();
        } else if (minCheck.state == 0 && maxCheck.state == 1) {
            fragment.binding.actionButton.setEnabled(true);
            validAction.setNormal();
            invalidAction.setValid();
            return;
        } else if (minCheck.state == 1 && maxCheck.state == 0) {
            fragment.binding.actionButton.setEnabled(true);
            validAction.setValid();
        } else if (minCheck.state == 1 && maxCheck.state == 1) {
            int min = minCheck.value;
            int max = maxCheck.value;
            // Crossed limits, such as min 200 and max 100, disable the button and flag both hints.
            // Equal thresholds pass.
            if (max < min) {
                fragment.binding.actionButton.setEnabled(false);
                validAction.setError(fragment.getString(R.string.ip_error_more_than_max));
                invalidAction.setError(fragment.getString(R.string.ip_error_less_than_min));
                return;
            }
            fragment.binding.actionButton.setEnabled(true);
            validAction.setValid();
            invalidAction.setValid();
            return;
        } else {
            fragment.binding.actionButton.setEnabled(false);
            return;
        }
        // Reached only from the both-zero and min-only branches.
        invalidAction.setNormal();
    }
}
