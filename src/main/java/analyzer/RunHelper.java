/*
 * A static helper that puts a widget into a DependencyNode and registers that node in a shared
 * group list, each without duplicates.
 */
package analyzer;

import app.constraint.widget.ConstraintWidget;

import java.util.ArrayList;

/** Groups widgets with the widgets that depend on them. */
public final class RunHelper {
    private RunHelper() {
    }

    /** Puts widget in node and records node in groups (once each); returns node. */
    public static DependencyNode findDependents(ConstraintWidget widget, int orientation, ArrayList<DependencyNode> groups, DependencyNode node) {
        node.add(widget);
        // Without this check, passing the same node for several widgets would list it in groups
        // once per widget.
        if (!groups.contains(node)) {
            groups.add(node);
        }
        return node;
    }
}
