/*
 * Queues tasks and hands them to the delegate one at a time. Each wrapped task schedules the next
 * one when it finishes, so tasks run in submission order and never overlap.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in order, on a delegate executor. */
public final class SerialExecutor implements Executor {
    public final Executor delegate;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized void execute(Runnable task) {
        // The finally starts the next task even if this one throws, so one failure doesn't stall
        // the queue.
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        });
        // A task is started directly only when nothing is running. Otherwise the running task's
        // finally picks it up later.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }
}
