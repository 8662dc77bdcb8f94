/*
 * Interface through which capture requests reach the camera; it returns one future for the whole
 * batch of requests.
 */
package capture;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Submits capture requests to the camera; NO_OP is used while no camera is bound. */
public interface CaptureProcessorStub {
    /**
     * Ignores its arguments and returns an already-failed future, so callers receive the not-bound
     * error through the usual future path instead of as a thrown exception.
     */
    CaptureProcessorStub NO_OP = (requests, captureMode, flashType) ->
            Futures.immediateFailedFuture(new IllegalStateException("Camera is not bound"));

    ListenableFuture<List<Void>> submitRequests(List<CaptureConfig> requests, int captureMode, int flashType);
}
