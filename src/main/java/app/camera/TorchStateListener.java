/*
 * Listens to capture results while a torch request is pending and completes it once the reported
 * flash mode matches torchEnabled. It never asks to be removed.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Completes a pending torch request once a result shows the requested flash mode. */
public final class TorchStateListener implements CameraController.CaptureResultListener {
    public final TorchController torch;

    public TorchStateListener(TorchController torch) {
        this.torch = torch;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        // With no pending request, each result is ignored.
        if (torch.pendingCompleter == null) {
            return false;
        }
        Integer flashMode = result.get(CaptureResult.FLASH_MODE);
        // A missing FLASH_MODE counts as off. So with torchEnabled false, a result without the key
        // completes the request.
        boolean torchOn = flashMode != null && flashMode == CaptureResult.FLASH_MODE_TORCH;
        if (torchOn == torch.torchEnabled) {
            torch.pendingCompleter.set(null);
            torch.pendingCompleter = null;
        }
        // Always returns false, even after completing the request, unlike FocusResultListener,
        // which returns true once done.
        return false;
    }
}
