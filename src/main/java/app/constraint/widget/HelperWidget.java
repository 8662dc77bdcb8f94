/*
 * Feeds a helper's referenced widgets into layout dependency analysis: updateRuns adds every held
 * widget to the given node in one pass, then in a second pass asks RunHelper to find each widget's
 * dependents against that node.
 */
package app.constraint.widget;

import analyzer.DependencyNode;
import analyzer.RunHelper;

import java.util.ArrayList;

public class HelperWidget extends ConstraintWidget implements Helper {
    /**
     * Fixed-size slot array: only the first widgetCount entries are read, so widgetCount must not
     * exceed its length.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public final void updateRuns(ArrayList<DependencyNode> list, int i, DependencyNode dependencyNode) {
        for (int index = 0; index < widgetCount; index++) {
            dependencyNode.add(widgets[index]);
        }
        for (int index = 0; index < widgetCount; index++) {
            RunHelper.findDependents(widgets[index], i, list, dependencyNode);
        }
    }
}
