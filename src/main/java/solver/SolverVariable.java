/*
 * Holds a mutable float value that LinearSystem overwrites as constraints are added.
 */
package solver;

/** One unknown of the linear system, with its current value. */
public final class SolverVariable {
    public float value;
}
