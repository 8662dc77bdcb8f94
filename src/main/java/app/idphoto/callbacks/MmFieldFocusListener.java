/*
 * Listens for focus on an edit text inside a TextInputLayout. When the field is entered, it resets
 * the layout's decoration and writes the current text back so the field's text watchers evaluate
 * it again. Both views are fixed at construction.
 */
package app.idphoto.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * On gaining focus, hides the end icon and clears any error; losing focus changes neither.
 */
public final class MmFieldFocusListener implements 
        View.OnFocusChangeListener {
    
    public final TextInputLayout inputLayout;
    public final EditText editText;
    
    public MmFieldFocusListener(TextInputLayout inputLayout, EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Logged on every change, including loss of focus, before the hasFocus check.
        Log.d("CustomConfigFragment", "inputlayoutB " + hasFocus);
        TextInputLayout inputLayout = this.inputLayout;
        EditText editText = this.editText;
        if (hasFocus) {
            inputLayout.setEndIconVisible(false);
            inputLayout.setError(null);
            // Setting the same text again fires the text watchers, so validation reruns on focus.
            editText.setText(editText.getText());
        }
    }
}
