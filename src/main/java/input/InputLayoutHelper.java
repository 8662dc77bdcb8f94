/*
 * Switches one TextInputLayout among three looks by setting its error and its end icon visibility
 * together.
 */
package input;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Hint states of one bound field: normal (no mark), valid (the end icon) or an error text.
 */
public final class InputLayoutHelper {
    public final TextInputLayout layout;

    public InputLayoutHelper(TextInputLayout layout) {
        this.layout = layout;
    }

    public void setNormal() {
        layout.setError(null);
        layout.setEndIconVisible(false);
    }

    /**
     * Clearing the error first means the field never shows an error and the valid icon at the same
     * time.
     */
    public void setValid() {
        layout.setError(null);
        layout.setEndIconVisible(true);
    }

    /**
     * The icon is hidden before the error is set, the reverse of the order used in setValid.
     */
    public void setError(String error) {
        layout.setEndIconVisible(false);
        layout.setError(error);
    }
}
