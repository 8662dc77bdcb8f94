/*
 * Bridges camera capture callbacks to a future: the completer comes from a CallbackToFutureAdapter
 * and each outcome callback settles it, so only the first callback to arrive decides the future's
 * result.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.ImageCapture;

import androidx.camera.core.ImageCaptureException;
import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResultInfo;
import cameraimpl.CaptureFailure;

import java.util.Objects;

/**
 * Maps capture outcomes onto the completer: success completes with null, failure uses
 * ERROR_CAPTURE_FAILED, and cancellation uses ERROR_CAMERA_CLOSED.
 */
public final class CaptureRequestCallback
        extends
        CaptureCallback {

    public final CallbackToFutureAdapter.Completer completer;

    public CaptureRequestCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onCaptureFailed(CaptureFailure cameraCaptureFailure) {
        Objects.requireNonNull(cameraCaptureFailure);
        // The failure's numeric reason is appended to the message, e.g. reason 1 gives "Capture
        // request failed with reason 1".
        String errorMessage = "Capture request failed with reason " + cameraCaptureFailure
                .getReason();
        this.completer.setException(new ImageCaptureException(
                ImageCapture.ERROR_CAPTURE_FAILED,
                errorMessage,
                null));
    }

    @Override
    public final void onCaptureCancelled() {
        this.completer.setException(new ImageCaptureException(
                ImageCapture.ERROR_CAMERA_CLOSED,
                "Capture request is cancelled because camera is closed",
                null));
    }

    @Override
    public final void onCaptureCompleted(CaptureResultInfo cameraCaptureResult) {
        // The capture result itself is ignored; only completion matters to the waiting future.
        this.completer.set(null);
    }

}
