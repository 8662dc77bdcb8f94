/*
 * Adapts a Handler to Executor: each command is posted to the handler's queue, and a false return
 * from post, which Handler gives while its looper is quitting, becomes a
 * RejectedExecutionException.
 */
package bundle;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Enables to for example post {@link Runnable}s onto the main thread.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable command) {
        Handler handler = this.handler;
        Objects.requireNonNull(command);
        if (!handler.post(command)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
