/*
 * Process-wide singleton that tells whether the caller is on the main thread and posts work to
 * that thread. getInstance builds the single instance with double-checked locking on the class.
 * postToMainThread creates the main-looper handler inside the delegate on first use under the
 * delegate's lock, and then posts every runnable through it.
 */
package executor;

import android.os.Looper;

import java.util.Objects;

import tasks.TaskExecutorBase;

public final class MainThreadExecutor extends TaskExecutorBase {

    /**
     * Volatile, so a thread that reads it as non-null without taking the lock sees a fully built
     * instance.
     */
    public static volatile MainThreadExecutor sInstance;

    public DefaultTaskExecutor defaultExecutor;

    public DefaultTaskExecutor impl;

    public MainThreadExecutor() {
        DefaultTaskExecutor delegate = new DefaultTaskExecutor();
        defaultExecutor = delegate;
        impl = delegate;
    }

    public static MainThreadExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (MainThreadExecutor.class) {
            if (sInstance == null) {
                sInstance = new MainThreadExecutor();
            }
        }
        return sInstance;
    }

    public final boolean isMainThread() {
        Objects.requireNonNull(impl);
        // Compares thread objects directly, so the calling thread needs no looper of its own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor executor = impl;
        // Lazily create the main-thread handler with double-checked locking
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultTaskExecutor.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(runnable);
    }
}
