package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.AsyncResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that further asynchronous steps can be chained onto. */
public final class Futures<V> implements AsyncResult<V> {
    public final ListenableFuture<V> delegate;

    private Futures(ListenableFuture<V> delegate) {
        this.delegate = delegate;
    }

    public static <V> Futures<V> from(ListenableFuture<V> future) {
        return future instanceof Futures ? (Futures<V>) future : new Futures<>(future);
    }

    /** The next step, producing a future from this future's value. */
    public interface AsyncFunction<I, O> {
        ListenableFuture<O> apply(I input) throws Exception;
    }

    /** Runs function on the value once this future succeeds, and completes with its future. */
    public final <O> AsyncResult<O> transformAsync(AsyncFunction<? super V, O> function, Executor executor) {
        return from(CallbackToFutureAdapter.getFuture(completer -> {
            FutureCallbacks.addCallback(delegate, new FutureCallbacks.Callback<V>() {
                @Override
                public void onSuccess(V value) {
                    try {
                        ListenableFuture<O> next = function.apply(value);
                        FutureCallbacks.addCallback(next, new FutureCallbacks.Callback<O>() {
                            @Override
                            public void onSuccess(O result) {
                                completer.set(result);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                completer.setException(t);
                            }
                        }, executor);
                    } catch (Exception e) {
                        completer.setException(e);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    completer.setException(t);
                }
            }, executor);
            return "transformAsync";
        }));
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
