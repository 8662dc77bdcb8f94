/*
 * State that registers no views, so entering or leaving it changes no visibility.
 */
package app.edit;

public final class NormalState extends ViewVisibilityState {
    public NormalState() {
        super();
    }

    @Override
    public String getStateName() {
        return "STATE_NORMAL";
    }
}
