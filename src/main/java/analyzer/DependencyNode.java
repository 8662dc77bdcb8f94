/*
 * Keeps a list of distinct widgets in the order they were added, so callers can tell from add's
 * result whether a widget was new.
 */
package analyzer;

import app.constraint.widget.ConstraintWidget;

import java.util.ArrayList;

/** Widgets that depend on one another and are laid out together. */
public final class DependencyNode {
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    /** Adds the widget once; false when it was already there. */
    public final boolean add(ConstraintWidget widget) {
        // contains compares with equals, so a widget equal to one already held is refused and the
        // list is left unchanged.
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }
}
