package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import cameracompat.CharacteristicsCompat;
import cameracore.Controls;
import futures.CallbackFuture;
import geometry.RectMath;

public final class TorchController {
    public final CameraController camera;
    public final androidx.lifecycle.s_2<Integer> torchState;
    public final boolean hasFlashUnit;

    public boolean torchEnabled = false;
    public boolean active;

    public CallbackFuture.Completer<Void> pendingCompleter;

    public TorchController(CameraController camera, CharacteristicsCompat cameraCharacteristics) {
        this.camera = camera;
        Boolean available =
                cameraCharacteristics.get(
                        CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A null FLASH_INFO_AVAILABLE is treated as having no flash unit.
        this.hasFlashUnit = available != null && available;
        torchState = new androidx.lifecycle.s_2<>(Integer.valueOf(0));
        camera.addCaptureResultListener(new TorchStateListener(this));
    }

    public final <T> void setLiveValue(androidx.lifecycle.s_2<T> liveData, T value) {
        if (RectMath.isMainThread()) {
            liveData.k(value);
        } else {
            liveData.l(value);
        }
    }

    /**
     * completer may be null. Failures are then reported only through torchState.
     */
    public final void enableTorch(CallbackFuture.Completer<Void> completer,
                     boolean torch) {
        if (!hasFlashUnit) {
            if (completer != null) {
                completer.setException(
                        new IllegalStateException("No flash unit"));
            }
            return;
        }

        // While inactive, the torch state is reset to 0 and the request fails without touching the
        // camera.
        if (!active) {
            setLiveValue(torchState, 0);
            if (completer != null) {
                completer.setException(
                        new Controls.CancelledException(
                                "Camera is not active."));
            }
            return;
        }

        torchEnabled = torch;
        camera.setTorch(torch);
        setLiveValue(torchState,
                torchEnabled ? 1 : 0);

        // A still-pending earlier request fails before being replaced, so its caller is not left
        // waiting.
        if (pendingCompleter != null) {
            pendingCompleter.setException(new Controls.CancelledException(
                    "There is a new enableTorch being set"));
        }
        pendingCompleter = completer;
    }
}
