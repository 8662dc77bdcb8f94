/*
 * Posts a task to a handler's thread and blocks the caller until the task finishes, then returns
 * its value.
 */
package gpu;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** Runs work on a handler's thread and waits for its result. */
public final class GpuExecutor {

    private GpuExecutor() {
    }

    /** Runs the task at once when called on the handler's own thread, which would otherwise wait on itself. */
    public static <T> T runAndWait(Handler handler, Callable<T> task) {
        try {
            if (Looper.myLooper() == handler.getLooper()) {
                return task.call();
            }
            // A FutureTask lets the posting thread wait in get for either the value or the task's
            // exception.
            FutureTask<T> future = new FutureTask<>(task);
            handler.post(future);
            return future.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
