/*
 * Keeps a lock and a volatile handler slot for posting to the main thread, and builds handlers
 * that skip sync barriers where the platform allows it.
 */
package executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Holds the lazily created main-thread handler and the lock guarding it. */
public final class DefaultTaskExecutor {
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    /** A handler whose messages are not held back by sync barriers. */
    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync exists from API 28 (P). Before that, a plain handler is returned,
        // and its messages can wait behind barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
