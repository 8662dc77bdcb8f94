/*
 * Initial state, built so its hidden views use INVISIBLE instead of GONE.
 */
package app.edit;

public final class InitState extends ViewVisibilityState {
    public InitState() {
        super(true);
    }

    @Override
    public String getStateName() {
        return "STATE_INIT";
    }
}
