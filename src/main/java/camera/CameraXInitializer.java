/*
 * Tracks camera-stack initialization. getInitializeFuture creates the future once and returns that
 * same future until shutdown clears it. Every method locks this instance, so creating the future
 * and resetting it cannot interleave.
 */
package camera;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.ActionDispatcher;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Initializes the camera stack once, on its own executor. */
public final class CameraXInitializer {
    public final Context context;
    public final Executor executor;
    public boolean initialized;
    public ListenableFuture<Void> initializeFuture;

    public CameraXInitializer(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public final synchronized void initialize(Context context) {
        // Records success only for a non-null context; a null context leaves the initializer
        // marked as not initialized.
        initialized = context != null;
    }

    /** The initialization future, started on the first call (ActionDispatcher type 3). */
    public final synchronized ListenableFuture<Void> getInitializeFuture() {
        if (initializeFuture == null) {
            initializeFuture = CallbackToFutureAdapter.getFuture(new ActionDispatcher(this, context, 3));
        }
        return initializeFuture;
    }

    public final synchronized void shutdown() {
        initialized = false;
        // Clearing the future makes the next getInitializeFuture call start a fresh
        // initialization.
        initializeFuture = null;
    }
}
