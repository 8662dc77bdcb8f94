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
    public final InputLayoutHelper lowerHelper, higherHelper;

    public CompressStateUpdater(IPCompressFragment fragment, SizeTextWatcher minCheck, SizeTextWatcher maxCheck, InputLayoutHelper lowerHelper, InputLayoutHelper higherHelper) {
        this.fragment = fragment;
        this.minCheck = minCheck;
        this.maxCheck = maxCheck;
        this.lowerHelper = lowerHelper;
        this.higherHelper = higherHelper;
    }

    @Override
    public void run() {
        Log.d("IPCompressFragment", "check min:" + minCheck.state + " max:" + maxCheck.state);
        // Neither limit is set, so the button stays disabled. This branch falls through to reset
        // higherHelper as well.
        if (minCheck.state == 0 && maxCheck.state == 0) {
            fragment.binding.actionButton.setEnabled(false);
            Log.d("IPCompressFragment", "set normal");
            lowerHelper.setNormal();
        } else if (minCheck.state == 0 && maxCheck.state == 1) {
            fragment.binding.actionButton.setEnabled(true);
            lowerHelper.setNormal();
            higherHelper.setValid();
            return;
        } else if (minCheck.state == 1 && maxCheck.state == 0) {
            fragment.binding.actionButton.setEnabled(true);
            lowerHelper.setValid();
        } else if (minCheck.state == 1 && maxCheck.state == 1) {
            int min = minCheck.value;
            int max = maxCheck.value;
            // Crossed limits, such as min 200 and max 100, disable the button and flag both hints.
            // Equal thresholds pass.
            if (max < min) {
                fragment.binding.actionButton.setEnabled(false);
                lowerHelper.setError(fragment.getString(R.string.ip_error_more_than_max));
                higherHelper.setError(fragment.getString(R.string.ip_error_less_than_min));
                return;
            }
            fragment.binding.actionButton.setEnabled(true);
            lowerHelper.setValid();
            higherHelper.setValid();
            return;
        } else {
            fragment.binding.actionButton.setEnabled(false);
            return;
        }
        // Reached only from the both-zero and min-only branches.
        higherHelper.setNormal();
    }
}
