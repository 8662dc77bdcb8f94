/*
 * Represents one equation as a map from variable to coefficient. LinkedHashMap keeps insertion
 * order, which LinearSystem.addConstraint relies on when it picks the first negative coefficient.
 */
package solver;

import java.util.LinkedHashMap;
import java.util.Map;

/** One equation: the sum of coefficient * variable is 0. */
public final class ArrayRow {
    public final Variables variables = new Variables();

    /** The row's coefficients by variable. */
    public static final class Variables {
        public final Map<SolverVariable, Float> coefficients = new LinkedHashMap<>();

        public final void put(SolverVariable variable, float coefficient) {
            // Putting a variable again replaces its coefficient rather than adding to it.
            coefficients.put(variable, coefficient);
        }
    }
}
