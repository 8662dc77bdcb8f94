package app.model;

/**
 * Mutable box for a RevealState; the field may be reassigned at any time.
 */
public final class StateHolder {

    public RevealState state;

    public StateHolder(RevealState state) {
        this.state = state;
    }
}
