package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import async.AsyncResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** Callback and transform helpers for listenable futures. */
public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    /** Receives the outcome of a future. */
    public interface Callback<V> {
        void onSuccess(V value);

        void onFailure(Throwable t);
    }

    /** Calls callback on executor once future is done. */
    public static <V> void addCallback(ListenableFuture<V> future, Callback<? super V> callback, Executor executor) {
        future.addListener(() -> {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A future of function applied to future's value. */
    public static <I, O> AsyncResult<O> transform(ListenableFuture<I> future, Function<? super I, ? extends O> function, Executor executor) {
        return Futures.from(CallbackToFutureAdapter.getFuture(completer -> {
            addCallback(future, new Callback<I>() {
                @Override
                public void onSuccess(I value) {
                    completer.set(function.apply(value));
                }

                @Override
                public void onFailure(Throwable t) {
                    completer.setException(t);
                }
            }, executor);
            return "transform";
        }));
    }
}
