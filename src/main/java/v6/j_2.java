package v6;

import android.widget.AutoCompleteTextView;

/** The dropdown end icon of a text field. */
public final class j_2 {
    public final AutoCompleteTextView view;

    public j_2(AutoCompleteTextView view) {
        this.view = view;
    }

    /** Shows the dropdown, or hides it when it is showing. */
    public final void w() {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.requestFocus();
            view.showDropDown();
        }
    }
}
