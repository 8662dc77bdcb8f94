package v6;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear-text end icon of a text field (e is the field's EditText). */
public final class e_2 {
    public final TextInputLayout layout;
    public final EditText e;

    public e_2(TextInputLayout layout) {
        this.layout = layout;
        this.e = layout.getEditText();
    }

    /** Redraws the end icon for the cleared text. */
    public final void q() {
        layout.refreshEndIconDrawableState();
    }
}
