package z;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Future helpers. */
public final class e_2 {
    private e_2() {
    }

    /** A future that follows future; cancelling it leaves future running. */
    public static <V> ListenableFuture<V> f(ListenableFuture<V> future) {
        if (future.isDone()) {
            return future;
        }
        return CallbackToFutureAdapter.getFuture(completer -> {
            future.addListener(() -> {
                try {
                    completer.set(future.get());
                } catch (ExecutionException e) {
                    completer.setException(e.getCause());
                } catch (Exception e) {
                    completer.setException(e);
                }
            }, Runnable::run);
            return "nonCancellationPropagating[" + future + "]";
        });
    }
}
