package app.idphoto.callbacks;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks the field on every change against an inclusive minValue to maxValue range, keeping valid
 * and parsedValue in step.
 */
public class RangeTextWatcher extends EmptyTextWatcher {
        
    public Integer parsedValue = null;
    public TextInputLayout inputLayout;
    public EditText editText;

    public Context context;

    public int minValue;
    public int maxValue;
    public int errorResId;
    public boolean allowEmpty;
    
    public boolean valid = false; 
    
    public void validate(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // parseInt throws on non-digit text, so the field must accept digits only. Digits
            // beyond int range are beyond maxValue as well.
            int value;
            try {
                value = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                value = Integer.MAX_VALUE;
            }
            // parsedValue is set even when out of range; check valid before using it.
            parsedValue = value;
            Log.d("RangeTextValidation", "value " + value + " " + minValue + " ~ " + maxValue);
            // Bounds are inclusive: with min 1 and max 100, 100 passes and 101 shows the error.
            if (value < minValue || value > maxValue) {
                valid = false;
                inputLayout.setError(
                        context.getString(errorResId, minValue, maxValue));
            } else {
                inputLayout.setEndIconVisible(true);
                inputLayout.setError(null);
                valid = true;
            }
        } else {
            // Empty text clears the error either way; allowEmpty decides only validity and the end
            // icon.
            parsedValue = null;
            inputLayout.setError(null);
            if (allowEmpty) {
                valid = true;
                inputLayout.setEndIconVisible(true);
            } else {
                valid = false;
                inputLayout.setEndIconVisible(false);
            }
        }
    }

    public RangeTextWatcher(TextInputLayout inputLayout, EditText editText, int minValue, int maxValue, int errorResId, boolean allowEmpty) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.context = inputLayout.getContext();
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.errorResId = errorResId;
        this.allowEmpty = allowEmpty;
    
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validate(s, start, before, count);
    }
}
