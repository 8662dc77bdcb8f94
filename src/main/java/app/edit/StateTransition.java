/*
 * Performs one manager action: kind 0 switches to the state, and any other kind registers it.
 * Registration puts the state into both collections of the map, then attaches it, so lookups made
 * during attach already find it.
 */
package app.edit;

import android.util.Log;

public final class StateTransition implements Runnable {
    public final StateManager manager;
    public final EditorState state;
    public final int kind;

    public StateTransition(StateManager manager, EditorState state, int ty) {
        this.kind = ty;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                EditorState current = this.manager.getCurrentState();
                Log.d("EditorStateManager", "from " + current + " to " + this.state);

                // Switching to the current state does nothing; with no current state, equals is
                // false, so the first switch proceeds.
                if (!this.state.equals(current)) {
                    if (current != null) {
                        current.exit();
                    }

                    // The name is set before enter, so during enter getCurrentState already
                    // returns the new state.
                    this.manager.currentStateName = this.state.getStateName();
                    this.state.enter(current);
                }
                break;
            }

            default: {
                StateMap<String, EditorState> states = this.manager.states;
                String key = states.keyFunction.apply(this.state);
                states.index.put(key, this.state);
                states.ordered.add(this.state);
                this.state.attach(this.manager);
                break;
            }
        }
    }
}
