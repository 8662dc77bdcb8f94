/*
 * Lazily creates one shared background executor on a started HandlerThread. Execute posts each
 * runnable to that thread's Handler, so tasks run one at a time in posting order.
 */
package utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Executors shared by the camera helpers. */
public final class CameraExecutors {
    private static volatile Executor background;

    private CameraExecutors() {
    }

    /** A single background thread, started on first use. */
    public static Executor backgroundExecutor() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two racing first calls from starting two threads.
        if (background == null) {
            synchronized (CameraExecutors.class) {
                if (background == null) {
                    HandlerThread thread = new HandlerThread("CameraBackground");
                    thread.start();
                    Handler handler = new Handler(thread.getLooper());
                    background = handler::post;
                }
            }
        }
        return background;
    }
}
