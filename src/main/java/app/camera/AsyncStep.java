/*
 * An object with two roles, chosen by how it is called. run completes the owner, as a completer,
 * with null. apply ignores its input and returns the owner's initialize future, treating the owner
 * as a CameraXInitializer.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import camera.CameraXInitializer;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A camera step: as a Runnable the owner is a completer, completed when the awaited future is
 * done; as an async function the owner is the camera initializer, whose init future follows.
 */
public final class AsyncStep implements Runnable, AsyncFunction<Object, Void> {
    public final Object owner;
    public final int kind;

    /**
     * The owner must match the role that is used: a Completer for run and a CameraXInitializer for
     * apply. Otherwise the cast throws ClassCastException.
     */
    public AsyncStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((CallbackToFutureAdapter.Completer) owner).set(null);
    }

    @Override
    public final ListenableFuture<Void> apply(Object input) {
        return ((CameraXInitializer) owner).getInitializeFuture();
    }
}
