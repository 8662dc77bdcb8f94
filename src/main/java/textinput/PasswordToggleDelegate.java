/*
 * Keeps a TextInputLayout and the EditText it holds at construction. refresh asks the layout to
 * redraw its end icon's drawable state.
 */
package textinput;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The password end icon of a text field: shows or masks the field's text. */
public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText textView;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        // Read once: an EditText added to the layout later is not picked up, and null is kept when
        // the layout has none.
        this.textView = layout.getEditText();
    }

    /** Redraws the end icon for the new state. */
    public final void refresh() {
        layout.refreshEndIconDrawableState();
    }
}
