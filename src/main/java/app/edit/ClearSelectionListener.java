/*
 * Keeps a button toggle group from holding any selection: whenever a button becomes checked, every
 * check in the group is cleared at once. The listener holds no state, so the shared instance can
 * serve any number of groups.
 */
package app.edit;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.HashSet;
import java.util.Set;

public final class ClearSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public static final ClearSelectionListener instance = new ClearSelectionListener();

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only check events act; uncheck events, including any that clearing produces, are
        // ignored.
        if (isChecked) {
            Set<Integer> emptySelection = new HashSet<>();
            group.clearChecked();
        }
    }
}
