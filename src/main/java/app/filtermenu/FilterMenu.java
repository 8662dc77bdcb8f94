/*
 * Ties a menu's active flag to its view. refresh mirrors the flag onto the view's activated state,
 * and onRelease clears the pressed state; nothing here changes active itself.
 */
package app.filtermenu;

import android.view.View;

/**
 * A filter menu that a touch on its view holds open: active while held. SwitchTouchListener lets it
 * go when the touch ends.
 */
public class FilterMenu {
    public final View view;
    /**
     * Plain field; callers set it and then call refresh so the view shows it.
     */
    public boolean active;

    public FilterMenu(View view) {
        this.view = view;
    }

    public boolean isActive() {
        return active;
    }

    /** The touch has ended: the view is no longer pressed. */
    public void onRelease() {
        view.setPressed(false);
    }

    /** Shows on the view whether the menu is active. */
    public void refresh() {
        view.setActivated(active);
    }
}
