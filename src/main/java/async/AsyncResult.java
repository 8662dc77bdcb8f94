package async;

import com.google.common.util.concurrent.ListenableFuture;

/** A future result of an asynchronous camera step. */
public interface AsyncResult<V> extends ListenableFuture<V> {
}
