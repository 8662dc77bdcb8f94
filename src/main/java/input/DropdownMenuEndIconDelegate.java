/*
 * Toggles an AutoCompleteTextView's dropdown open or closed each time it is called.
 */
package input;

import android.widget.AutoCompleteTextView;

/** The dropdown end icon of a text field. */
public final class DropdownMenuEndIconDelegate {
    public final AutoCompleteTextView view;

    public DropdownMenuEndIconDelegate(AutoCompleteTextView view) {
        this.view = view;
    }

    /** Shows the dropdown, or hides it when it is showing. */
    public final void showHideDropdown() {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            // Focus is requested first, so the field is always focused whenever its dropdown
            // opens.
            view.requestFocus();
            view.showDropDown();
        }
    }
}
