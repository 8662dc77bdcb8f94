/*
 * Represents one edge of a widget, with its owner, its side and, once a final position is known,
 * that value along with a flag saying it is set.
 */
package app.constraint.widget;

import solver.SolverVariable;

/** One side of a widget; it may carry a final (already resolved) position. */
public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final AnchorType type;
    public boolean hasFinalValue;
    public int finalValue;
    /**
     * ConstraintWidget.cacheSolverVariables assigns this and releases any earlier one first.
     */
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    public final int getFinalValue() {
        // Returns the stored value even when hasFinalValue is false; the default is 0.
        return finalValue;
    }

    public final void setFinalValue(int value) {
        finalValue = value;
        // The flag is set with the value and nothing here clears it.
        hasFinalValue = true;
    }
}
