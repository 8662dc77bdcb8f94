/*
 * Keeps a text field's layout and its EditText, which is read once at construction, and asks the
 * layout to redraw its end icon.
 */
package input;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a text field (editText is the field's EditText). */
public final class ClearTextEndIconDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextEndIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        // getEditText is read only once, here, so the field stays null if the layout had no edit
        // text at that moment.
        this.editText = layout.getEditText();
    }

    /** Redraws the end icon for the cleared text. */
    public final void refreshIconState() {
        layout.refreshEndIconDrawableState();
    }
}
