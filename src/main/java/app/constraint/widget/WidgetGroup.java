/*
 * A widget that owns a list of child widgets and extends the base operations to them. reset
 * empties the list, solver caching runs on the group and then on each child in list order, and
 * resolveNested walks down into child groups recursively.
 */
package app.constraint.widget;

import solver.SolverCache;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    @Override
    public void reset() {
        // Children are dropped before the base reset runs, so a reset group starts with no
        // children.
        children.clear();
        super.reset();
    }

    @Override
    public final void cacheSolverVariables(SolverCache cache) {
        super.cacheSolverVariables(cache);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            children.get(i).cacheSolverVariables(cache);
        }
    }

    // find nested WidgetGroup
    public void resolveNested() {
        if (children == null) {
            return;
        }

        int size = children.size();
        // The size is read once. In this class the walk only descends: it visits nested groups
        // depth-first and does nothing for plain widgets.
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).resolveNested();
            }
        }
    }
}
