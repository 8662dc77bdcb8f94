/*
 * Places a guideline through the constraint solver. addToSolver turns whichever of a pending fixed
 * offset, begin, end or percent applies into equations tying the single anchor to the parent's
 * start and end anchors on the guideline's axis. applyConstraints later reads the solved anchor
 * back into x or y and stretches the guideline across the parent on the other axis. setGuideOffset
 * and addToSolver share needsUpdate, so an offset set between solves is pinned on the next solve
 * only. The constructor and setOrientation keep anchors, anchorArray and anchor all pointing at
 * the same object.
 */
package app.constraint.widget;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

/**
 * A zero-thickness line placed by the first rule that is set, checked in this order: begin (offset
 * from the start), end (offset from the end), percent (fraction of the end). -1 marks a rule as
 * unset.
 */
public final class Guideline extends ConstraintWidget {
    /**
     * Used as a fraction of the parent's end position: one solver row weights the guideline by -1
     * and the parent end by percent. For example, 0.25 with the end at 400 places the guideline at
     * 100.
     */
    public float percent = -1.0F;
    /**
     * Distance in pixels from the parent's start anchor on the guideline's axis.
     */
    public int begin = -1;
    /**
     * Distance in pixels back from the parent's end anchor on the guideline's axis.
     */
    public int end = -1;
    /**
     * The only anchor the solver positions. It starts as topAnchor to match orientation 0, and
     * setOrientation swaps it for leftAnchor.
     */
    public ConstraintAnchor anchor = topAnchor;
    /**
     * Only 0 and 1 are handled. applyConstraints treats any value other than 1 as horizontal,
     * while addToSolver uses the left and right anchors for any value other than 0.
     */
    public int orientation;
    /**
     * Raised by setGuideOffset and cleared by addToSolver once the offset is pinned;
     * hasPendingUpdate and needsRecalculation both report it.
     */
    public boolean needsUpdate;

    /**
     * Starts horizontal, so every anchor slot points at the single top anchor and any lookup
     * through anchorArray resolves to it.
     */
    public Guideline() {
        orientation = 0;
        // Drops the inherited anchors so the widget lists only the guideline's single anchor.
        anchors.clear();
        anchors.add(anchor);
        int length = anchorArray.length;
        for (int i = 0; i < length; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public void applyConstraints(LinearSystem linearSystem, boolean optimize) {
        // Without a parent there is no extent to span, so the previous geometry is kept.
        if (parent == null) {
            return;
        } else if (orientation == 1) {
            x = linearSystem.getObjectVariableValue(anchor);
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            // Any other orientation is laid out horizontally: the solved value becomes y and the
            // width follows the parent.
            x = 0;
            y = linearSystem.getObjectVariableValue(anchor);
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    @Override
    public void addToSolver(LinearSystem linearSystem, boolean optimize) {
        // Assumes any parent is a ConstraintWidgetContainer; another parent type throws
        // ClassCastException here.
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) parent;
        if (constraintWidgetContainer == null) {
            return;
        }
        // These left and right anchors serve a vertical guideline; the block below replaces them
        // with top and bottom for orientation 0.
        ConstraintAnchor startAnchor = constraintWidgetContainer.getAnchor(ConstraintAnchor.AnchorType.LEFT);
        ConstraintAnchor endAnchor = constraintWidgetContainer.getAnchor(ConstraintAnchor.AnchorType.RIGHT);
        ConstraintWidget constraintWidget = parent;
        boolean verticalWrap = false;
        // parentWraps checks the parent's behavior on the guideline's own axis. Only when it is 2
        // are inequalities added that keep the guideline between the parent's start and end.
        boolean parentWraps = constraintWidget != null && constraintWidget.dimensionBehaviors[0] == 2;
        // A horizontal guideline is measured along the vertical axis, from top to bottom.
        if (orientation == 0) {
            startAnchor = constraintWidgetContainer.getAnchor(ConstraintAnchor.AnchorType.TOP);
            ConstraintAnchor bottomAnchor = constraintWidgetContainer.getAnchor(ConstraintAnchor.AnchorType.BOTTOM);
            ConstraintWidget constraintWidget2 = parent;
            if (constraintWidget2 != null && constraintWidget2.dimensionBehaviors[1] == 2) {
                verticalWrap = true;
            }
            parentWraps = verticalWrap;
            endAnchor = bottomAnchor;
        }
        // A value from setGuideOffset takes priority over begin, end and percent. It is applied
        // once, because needsUpdate is cleared below.
        if (needsUpdate && anchor.hasFinalValue) {
            // Pins the guideline to the stored value. For example, setGuideOffset(48) fixes it at
            // 48 whatever begin says.
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            linearSystem.addFixedValue(guideVariable, anchor.getFinalValue());
            // Even when pinned, begin or end still decides the bounds added for a wrapping parent:
            // begin bounds only the end side, end bounds both sides, and percent adds none.
            if (begin != -1) {
                if (parentWraps) {
                    linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), guideVariable, 0, 5);
                }
            } else if (end != -1 && parentWraps) {
                SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(startAnchor), 0, 5);
                linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
            }
            // Once cleared, later solves fall back to begin, end or percent unless setGuideOffset
            // is called again.
            needsUpdate = false;
        } else if (begin != -1) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            // Guideline = start + begin. For example, begin 16 with the start at 0 gives 16.
            linearSystem.addEquality(guideVariable, linearSystem.createObjectVariable(startAnchor), begin, 8);
            // Without a wrapping parent the equality alone places the guideline.
            if (!parentWraps) {
                return;
            }
            SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            // Requires the parent's end to be at or beyond the guideline.
            linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
        } else if (end != -1) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            // The offset is negated. For example, end 24 with the parent end at 300 gives 276.
            linearSystem.addEquality(guideVariable, endVariable, -end, 8);
            if (!parentWraps) {
                return;
            }
            // Together with the next line this keeps start ≤ guideline ≤ end.
            linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(startAnchor), 0, 5);
            linearSystem.addGreaterThan(endVariable, guideVariable, 0, 5);
        } else if (percent != -1.0F) {
            SolverVariable guideVariable = linearSystem.createObjectVariable(anchor);
            SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            float ratio = percent;
            ArrayRow row = linearSystem.createRow();
            row.variables.put(guideVariable, -1.0F);
            row.variables.put(endVariable, ratio);
            linearSystem.addConstraint(row);
        }
    }

    @Override
    public boolean hasPendingUpdate() {
        // True from setGuideOffset until the next addToSolver pins the offset.
        return needsUpdate;
    }

    @Override
    public boolean isGuideline() {
        return true;
    }

    @Override
    public boolean needsRecalculation() {
        return needsUpdate;
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.AnchorType anchorType) {
        // Ordinals 1 and 3 answer only when orientation is 1, and 2 and 4 only when it is 0. Every
        // other type gives null.
        switch (anchorType.ordinal()) {
            default:
                return null;
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case 2:
            case 4:
                if (orientation == 0) {
                    return anchor;
                }
                return null;
        }
    }

    /**
     * Stores the offset as the anchor's final value and raises needsUpdate, so the next
     * addToSolver can pin it instead of using begin, end or percent.
     */
    public void setGuideOffset(int offset) {
        anchor.setFinalValue(offset);
        needsUpdate = true;
    }

    /**
     * The same orientation is a no-op. Otherwise the single anchor is swapped (left for 1, top for
     * 0) and every slot is repointed. begin, end and percent are left as they are.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // Clearing first keeps the old anchor from staying listed next to the new one.
        anchors.clear();
        anchor = orientation == 1 ? leftAnchor : topAnchor;
        anchors.add(anchor);
        int length = anchorArray.length;
        // Repointing every slot makes any anchor lookup through anchorArray resolve to the new
        // anchor.
        for (int index = 0; index < length; index++) {
            anchorArray[index] = anchor;
        }
    }
}
