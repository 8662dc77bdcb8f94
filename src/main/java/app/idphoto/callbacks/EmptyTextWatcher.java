/*
 * Makes afterTextChanged and beforeTextChanged final no-ops, so subclasses implement only
 * onTextChanged.
 */
package app.idphoto.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
