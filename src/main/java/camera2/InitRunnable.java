/*
 * Runs initialization for a CameraXInitializer and reports the result through a completer. On
 * success it logs the time elapsed since startMs and completes with null. A runtime exception
 * fails the future instead of escaping onto the executor thread.
 */
package camera2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraXInitializer;

import java.util.concurrent.Executor;

/** Initializes the camera stack on its executor and completes the init future (kind 1). */
public final class InitRunnable implements Runnable {
    public final CameraXInitializer initializer;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer completer;
    public final long startMs;
    public final int kind;

    public InitRunnable(CameraXInitializer initializer, Context context, Executor executor, CallbackToFutureAdapter.Completer completer, long startMs, int kind) {
        this.initializer = initializer;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startMs = startMs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            initializer.initialize(context);
            // The subtraction assumes startMs was taken from SystemClock.elapsedRealtime; a value
            // from another clock base gives a meaningless duration.
            Log.d("CameraX", "initialized in " + (SystemClock.elapsedRealtime() - startMs) + " ms");
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
