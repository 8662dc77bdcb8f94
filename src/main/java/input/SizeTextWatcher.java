/*
 * Forwards every text change of an edit text to a listener, together with the watcher itself, so
 * the listener can write state and value back onto the watcher.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One KB bound field of the compress screen. {@code state} is 0 while the field is empty, 1 for a
 * size within the allowed range and 2 for any other number; {@code value} is the size in KB, or -1
 * while the field is empty. The listener reads each change and sets both.
 */
public final class SizeTextWatcher implements TextWatcher {
    public int state = 0;
    public int value = -1;
    public Listener listener;

    public interface Listener {
        void onSizeChanged(SizeTextWatcher watcher, CharSequence text);
    }

    /**
     * The listener must be set before any text changes, because onTextChanged calls it with no
     * null check.
     */
    public void attachTo(EditText editText) {
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on each change with the full current text, not just the inserted part.
        listener.onSizeChanged(this, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
