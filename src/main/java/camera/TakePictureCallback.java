/*
 * Passes the outcome of the submitted capture requests to a CallbackToFutureAdapter completer:
 * success completes with null, and failure passes the same throwable on.
 */
package camera;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Completes the take-picture future when the capture requests finish, and unlocks the flash. */
public final class TakePictureCallback implements FutureCallback<Object> {
    public final ImageCaptureController controller;
    public final CallbackToFutureAdapter.Completer completer;

    public TakePictureCallback(ImageCaptureController controller, CallbackToFutureAdapter.Completer completer) {
        this.controller = controller;
        this.completer = completer;
    }

    @Override
    public final void onSuccess(Object value) {
        // The flash lock is released before the completer fires, so code reacting to the finished
        // future already sees no locked flash type.
        controller.lockedFlashType.set(null);
        completer.set(null);
    }

    @Override
    public final void onFailure(Throwable t) {
        controller.lockedFlashType.set(null);
        completer.setException(t);
    }
}
