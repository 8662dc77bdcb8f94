/*
 * Layout widget with a position, a size and four anchors. The solving steps run in order:
 * cacheSolverVariables gives each anchor a variable, addToSolver pins the anchors to the widget's
 * current edges, and applyConstraints reads the solved edges back into x, y, width and height. The
 * other hooks are plain defaults that report no guideline, no pending update and no need to
 * recalculate.
 */
package app.constraint.widget;

import solver.LinearSystem;
import solver.SolverCache;

import java.util.ArrayList;

/**
 * A widget of the layout: position, size, four anchors and, per axis, how its size behaves
 * (2 = wrap content).
 */
public class ConstraintWidget {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.LEFT);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.TOP);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.RIGHT);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, ConstraintAnchor.AnchorType.BOTTOM);
    /**
     * Ordered left, right, top, bottom, while the anchors list is ordered left, top, right,
     * bottom; code indexing either must use the matching order.
     */
    public final ConstraintAnchor[] anchorArray = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    public final ArrayList<ConstraintAnchor> anchors = new ArrayList<>();
    /**
     * Two entries, one per axis.
     */
    public final int[] dimensionBehaviors = new int[2];
    public ConstraintWidget parent;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * The list order set here is the order cacheSolverVariables visits the anchors.
     */
    public ConstraintWidget() {
        anchors.add(leftAnchor);
        anchors.add(topAnchor);
        anchors.add(rightAnchor);
        anchors.add(bottomAnchor);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Clears the parent, position and size, but leaves the anchors, their variables and
     * dimensionBehaviors as they are.
     */
    public void reset() {
        parent = null;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
    }

    /** Gives each anchor a fresh variable from the cache. */
    public void cacheSolverVariables(SolverCache cache) {
        // An existing variable goes back to the cache before a new one is taken, so repeated calls
        // don't keep old variables out of the cache.
        for (ConstraintAnchor anchor : anchors) {
            if (anchor.solverVariable != null) {
                cache.release(anchor.solverVariable);
            }
            anchor.solverVariable = cache.obtain();
        }
    }

    /** Pins the anchors to the current position and size. */
    public void addToSolver(LinearSystem system, boolean optimize) {
        // Right and bottom are derived from the position plus the size. For example, x=10 and
        // width=50 pin left to 10 and right to 60.
        system.addFixedValue(system.createObjectVariable(leftAnchor), x);
        system.addFixedValue(system.createObjectVariable(topAnchor), y);
        system.addFixedValue(system.createObjectVariable(rightAnchor), x + width);
        system.addFixedValue(system.createObjectVariable(bottomAnchor), y + height);
    }

    /** Reads position and size back from the solved anchors. */
    public void applyConstraints(LinearSystem system, boolean optimize) {
        x = system.getObjectVariableValue(leftAnchor);
        y = system.getObjectVariableValue(topAnchor);
        // Width is recovered as the difference between the solved right and left edges. For
        // example, 60 and 10 give 50.
        width = system.getObjectVariableValue(rightAnchor) - x;
        height = system.getObjectVariableValue(bottomAnchor) - y;
    }

    public boolean hasPendingUpdate() {
        return false;
    }

    public boolean isGuideline() {
        return false;
    }

    public boolean needsRecalculation() {
        return false;
    }

    public ConstraintAnchor getAnchor(ConstraintAnchor.AnchorType type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                // NONE has no anchor here, so it returns null.
                return null;
        }
    }
}
