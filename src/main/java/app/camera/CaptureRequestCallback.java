package app.camera;

import cameracore.CaptureException;
import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResultInfo;
import futures.CallbackFuture;
import geometry.RectMath;

import java.util.Objects;

/**
 * Maps capture outcomes onto the completer: success completes with null, failure uses code 2, and
 * cancellation uses code 3.
 */
public final class CaptureRequestCallback
        extends
        CaptureCallback {

    public final CallbackFuture.Completer completer;

    public CaptureRequestCallback(CallbackFuture.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onCaptureFailed(RectMath cameraCaptureFailure) {
        // A null failure throws here, before the completer is touched.
        Objects.requireNonNull(cameraCaptureFailure);
        String errorMessage = "Capture request failed with reason " + android.support.v4.media.a_2
                .l(1);
        this.completer.setException(new CaptureException(
                2,
                errorMessage,
                null));
    }

    @Override
    public final void onCaptureCancelled() {
        this.completer.setException(new CaptureException(
                3,
                "Capture request is cancelled because camera is closed",
                null));
    }

    @Override
    public final void onCaptureCompleted(CaptureResultInfo cameraCaptureResult) {
        this.completer.set(null);
    }

}
