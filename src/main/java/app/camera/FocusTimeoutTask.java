/*
 * Completes the owner's focus with null only if focusSequence still equals the number captured at
 * creation; a newer request makes it a no-op.
 */
package app.camera;

public final class FocusTimeoutTask implements Runnable {
    public final FocusController owner;
    public final long sequenceId;

    public FocusTimeoutTask(FocusController owner, long sequenceId) {
        this.owner = owner;
        this.sequenceId = sequenceId;
    }

    @Override
    public final void run() {
        if (sequenceId == owner.focusSequence) {
            owner.completeFocus(null);
        }
    }

}
