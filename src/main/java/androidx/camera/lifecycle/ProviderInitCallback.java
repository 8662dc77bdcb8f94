/*
 * Bridges a FutureCallback to a CallbackToFutureAdapter completer. On success it completes with
 * null and discards the value. On failure it first shuts the initializer down and then fails the
 * completer with the same throwable.
 */
package androidx.camera.lifecycle;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraXInitializer;

/** Completes the provider's initialization future; a failure shuts the camera stack down. */
public final class ProviderInitCallback implements FutureCallback<Object> {
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraXInitializer initializer;

    public ProviderInitCallback(CallbackToFutureAdapter.Completer completer, CameraXInitializer initializer) {
        this.completer = completer;
        this.initializer = initializer;
    }

    @Override
    public final void onSuccess(Object value) {
        completer.set(null);
    }

    @Override
    public final void onFailure(Throwable t) {
        // Shutdown is started before setException, so anything waiting on the future sees the
        // failure only after the shutdown call has been made.
        initializer.shutdown();
        completer.setException(t);
    }
}
