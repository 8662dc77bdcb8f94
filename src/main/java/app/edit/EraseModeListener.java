/*
 * Toggle-group listener that sets the mask editor's erase target. Checking the background button
 * makes owner.background true, checking the foreground button makes it false, and unchecks or any
 * other button leave the flag unchanged.
 */
package app.edit;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class EraseModeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditMaskState owner;
    public final int mode;

    public EraseModeListener(EditMaskState host, int mode) {
        this.mode = mode;
        owner = host;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Both branches take the same steps, so the mode value does not change the outcome.
        switch (mode) {
            case 0:
                if (isChecked) {
                    if (checkedId == R.id.toon_erase_bg) {
                        owner.background = true;
                    } else if (checkedId == R.id.toon_erase_fg) {
                        owner.background = false;
                    }
                }
                break;

            default:
                if (isChecked) {
                    if (checkedId == R.id.toon_erase_bg) {
                        owner.background = true;
                    } else if (checkedId == R.id.toon_erase_fg) {
                        owner.background = false;
                    }
                }
                break;
        }
    }
}
