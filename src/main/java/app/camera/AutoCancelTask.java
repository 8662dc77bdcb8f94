/*
 * A delayed runnable that cancels focus and metering only if no newer focus request has started
 * since it was created.
 */
package app.camera;

/** Cancels focus and metering when its request is still the current one. */
public final class AutoCancelTask implements Runnable {
    public final FocusController focus;
    public final long sequence;

    public AutoCancelTask(FocusController focus, long sequence) {
        this.focus = focus;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        // The sequence comparison and the cancel both run on the controller's executor rather than
        // on the thread that fired this task.
        focus.executor.execute(() -> {
            if (sequence == focus.focusSequence) {
                focus.cancelFocusAndMetering();
            }
        });
    }
}
