/*
 * Base class that only holds the icon's view for its subclasses and has no behaviour of its own.
 */
package input;

import android.view.View;

/** The end icon of a text field (view), whose delegates fade it in and out. */
public abstract class EndIcon {
    public final View view;

    protected EndIcon(View view) {
        this.view = view;
    }
}
