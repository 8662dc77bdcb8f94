/*
 * Wraps a future in a Runnable so the cancel can be posted or scheduled.
 */
package camera;

import java.util.concurrent.Future;

/** Cancels the future when run (kind 0, the only kind). */
public final class CancelAction implements Runnable {
    public final Future<?> future;
    public final int kind;

    public CancelAction(Future<?> future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Passing true asks that the thread running the task be interrupted.
        future.cancel(true);
    }
}
