/*
 * Concrete EndIcon for the dropdown icon, adding nothing beyond the view.
 */
package input;

import android.view.View;

/** The dropdown end icon, faded with its popup. */
public final class DropdownEndIcon extends EndIcon {
    public DropdownEndIcon(View view) {
        super(view);
    }
}
