/*
 * A pool of SolverVariables. release pushes a variable onto an ArrayDeque, and obtain polls one
 * back or creates a new one, resetting its value to 0 in both cases.
 */
package solver;

import java.util.ArrayDeque;

/** Recycles solver variables between layouts. */
public final class SolverCache {
    public final ArrayDeque<SolverVariable> pool = new ArrayDeque<>();

    /** A variable set to 0, reused when one was released. */
    public final SolverVariable obtain() {
        SolverVariable variable = pool.poll();
        if (variable == null) {
            variable = new SolverVariable();
        }
        variable.value = 0f;
        return variable;
    }

    public final void release(SolverVariable variable) {
        pool.offer(variable);
    }
}
