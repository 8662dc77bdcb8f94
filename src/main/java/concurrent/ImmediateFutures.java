package concurrent;

import async.AsyncResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Futures that are already complete. */
public final class ImmediateFutures {
    private ImmediateFutures() {
    }

    /** A future that has already failed with the given cause. */
    public static final class FailedFuture<V> implements AsyncResult<V> {
        public final Throwable cause;

        public FailedFuture(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public final void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public final boolean isCancelled() {
            return false;
        }

        @Override
        public final boolean isDone() {
            return true;
        }

        @Override
        public final V get() throws ExecutionException {
            throw new ExecutionException(cause);
        }

        @Override
        public final V get(long timeout, TimeUnit unit) throws ExecutionException {
            throw new ExecutionException(cause);
        }
    }
}
