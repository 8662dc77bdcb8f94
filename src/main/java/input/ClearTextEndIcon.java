/*
 * Concrete EndIcon for the clear-text icon, adding nothing beyond the wrapped view.
 */
package input;

import android.view.View;

/** The clear-text end icon, faded in while the field has text. */
public final class ClearTextEndIcon extends EndIcon {
    public ClearTextEndIcon(View view) {
        super(view);
    }
}
