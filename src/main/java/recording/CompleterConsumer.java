/*
 * Adapts a Consumer of SurfaceRequest.Result to a completer. Each accepted result is passed
 * straight to set, which completes the future with that result.
 */
package recording;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

/** Completes the completer with the surface result it receives (kind 4, the only kind). */
public final class CompleterConsumer implements Consumer<SurfaceRequest.Result> {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CompleterConsumer(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void accept(SurfaceRequest.Result value) {
        // Only the first result completes the future; the completer ignores any later call.
        completer.set(value);
    }
}
