/*
 * Registers editor states by name and switches between them. Both actions are wrapped in
 * StateTransition runnables passed to MainThreadRunner, and the map update, attach, exit and enter
 * happen inside those runnables.
 */
package app.edit;

import androidx.annotation.Nullable;

import image.MainThreadRunner;

public final class StateManager {
    public StateMap<String, EditorState> states = new StateMap<>();
    public String currentStateName = null;
    public boolean running = false;

    public final void addState(EditorState state) {
        EditorState another = this.states.lookup(state.getStateName());
        // Rejects a name already in the map; the insertion itself happens inside the transition.
        if (another != null) {
            throw new IllegalStateException("state " + state.getStateName() + " already exist");
        }
        MainThreadRunner.runOnMainThread(new StateTransition(this, state, 1));
    }

    public final void changeState(String newState) {
        EditorState state = this.states.lookup(newState);
        if (state == null) {
            throw new IllegalStateException("state " + newState + " not exist");
        }
        this.switchTo(state);
    }

    @Nullable
    public final EditorState getCurrentState() {
        if (this.currentStateName == null) {
            return null;
        }
        return this.states.lookup(this.currentStateName);
    }

    public final void switchTo(EditorState newState) {
        // Guards against switching before the manager is running; the check happens at call time,
        // not when the transition runs.
        if (!this.running) {
            throw new IllegalStateException("not running yet");
        }
        MainThreadRunner.runOnMainThread(new StateTransition(this, newState, 0));
    }

    public final boolean isCurrentState(String stateName) {
        if (this.getCurrentState() == null) {
            return false;
        }
        return stateName.equals(this.getCurrentState().getStateName());
    }
}
