/*
 * A one-pass solver in which each anchor or other object maps to a SolverVariable. Every
 * constraint assigns a variable's value right away from the current values of the others, so the
 * order of calls decides the outcome. Results are read back rounded through
 * getObjectVariableValue.
 */
package solver;

import app.constraint.widget.ConstraintAnchor;

import java.util.HashMap;
import java.util.Map;

/**
 * Positions of the layout's anchors. Each constraint is applied as it is added: an equality sets
 * its variable, a greater-than raises it when it is below the bound.
 */
public final class LinearSystem {
    public final Map<Object, SolverVariable> variables = new HashMap<>();

    /** The variable of an anchor (or any object), created on first use. */
    public final SolverVariable createObjectVariable(Object object) {
        // Anchors keep their variable in their own field. Any other object is keyed in the map by
        // equals and hashCode.
        if (object instanceof ConstraintAnchor) {
            ConstraintAnchor anchor = (ConstraintAnchor) object;
            if (anchor.solverVariable == null) {
                anchor.solverVariable = new SolverVariable();
            }
            return anchor.solverVariable;
        }
        SolverVariable variable = variables.get(object);
        if (variable == null) {
            variable = new SolverVariable();
            variables.put(object, variable);
        }
        return variable;
    }

    /** The rounded value of the object's variable; 0 when it has none. */
    public final int getObjectVariableValue(Object object) {
        // Asking about an object that has no variable creates one whose value starts at 0, so the
        // result is 0. Math.round sends 2.5 to 3.
        return Math.round(createObjectVariable(object).value);
    }

    public final void addFixedValue(SolverVariable variable, int value) {
        variable.value = value;
    }

    /** a = b + margin. */
    public final void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        // Overwrites a whatever its earlier value: with b at 10 and margin 8, a becomes 18.
        a.value = b.value + margin;
    }

    /** a >= b + margin. */
    public final void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        // Only ever raises a. With b at 10 and margin 8, an a of 20 stays 20, while an a of 15
        // becomes 18.
        if (a.value < b.value + margin) {
            a.value = b.value + margin;
        }
    }

    public final ArrayRow createRow() {
        return new ArrayRow();
    }

    /** Solves the row for its first variable with a negative coefficient. */
    public final void addConstraint(ArrayRow row) {
        SolverVariable unknown = null;
        float unknownCoefficient = 0f;
        float sum = 0f;
        // Walks the entries in insertion order. The first negative coefficient chooses the
        // unknown, and every other entry, including later negative ones, is summed at its current
        // value.
        for (Map.Entry<SolverVariable, Float> entry : row.variables.coefficients.entrySet()) {
            if (unknown == null && entry.getValue() < 0f) {
                unknown = entry.getKey();
                unknownCoefficient = entry.getValue();
            } else {
                sum += entry.getValue() * entry.getKey().value;
            }
        }
        if (unknown != null) {
            // Solves unknownCoefficient * x + sum = 0. For the row {x: -1, y: 2} with y at 5, sum
            // is 10 and x becomes 10. When no coefficient is negative, no value changes.
            unknown.value = -sum / unknownCoefficient;
        }
    }
}
