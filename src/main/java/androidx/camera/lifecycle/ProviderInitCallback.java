package androidx.camera.lifecycle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraXInitializer;
import concurrent.FutureCallbacks;

/** Completes the provider's initialization future; a failure shuts the camera stack down. */
public final class ProviderInitCallback implements FutureCallbacks.Callback<Object> {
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
        initializer.shutdown();
        completer.setException(t);
    }
}
