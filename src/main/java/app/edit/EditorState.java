/*
 * Base for states kept by StateManager: attach stores the manager, each switch calls exit and
 * enter, and getStateName is the registration key.
 */
package app.edit;

public abstract class EditorState {
    public StateManager manager;
    public void attach(StateManager manager) {
        this.manager = manager;
    }

    public final void notifyCurrentState() {
        this.manager.changeState(this.getStateName());
    }

    public abstract void enter(EditorState previous);

    public abstract void exit();

    public abstract String getStateName();
}
