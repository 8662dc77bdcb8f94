/*
 * Keeps the torch state for a camera and publishes it as LiveData, turning enableTorch requests
 * into camera calls. Each call settles or holds one future completer. It fails at once when there
 * is no flash unit or the camera is inactive; otherwise it replaces the held completer and fails
 * the previous one as superseded.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.TorchState;
import androidx.lifecycle.MutableLiveData;

import cameracompat.CharacteristicsCompat;
import util.RectMath;

public final class TorchController {
    public final CameraController camera;
    public final MutableLiveData<Integer> torchState;
    public final boolean hasFlashUnit;

    public boolean torchEnabled = false;
    public boolean active;

    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;

    public TorchController(CameraController camera, CharacteristicsCompat cameraCharacteristics) {
        this.camera = camera;
        Boolean available =
                cameraCharacteristics.get(
                        CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing FLASH_INFO_AVAILABLE entry counts as no flash unit.
        this.hasFlashUnit = available != null && available;
        torchState = new MutableLiveData<>(TorchState.OFF);
        camera.addCaptureResultListener(new TorchStateListener(this));
    }

    public final <T> void setLiveValue(MutableLiveData<T> liveData, T value) {
        // setValue is allowed only on the main thread; elsewhere postValue hands the value to the
        // main thread to apply later.
        if (RectMath.isMainThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    public final void enableTorch(CallbackToFutureAdapter.Completer<Void> completer,
                     boolean torch) {
        if (!hasFlashUnit) {
            if (completer != null) {
                completer.setException(
                        new IllegalStateException("No flash unit"));
            }
            return;
        }

        // While inactive, the torch state is reset to OFF and the request fails without touching
        // the camera.
        if (!active) {
            setLiveValue(torchState, TorchState.OFF);
            if (completer != null) {
                completer.setException(
                        new CameraControl.OperationCanceledException(
                                "Camera is not active."));
            }
            return;
        }

        // The new state is published right after the camera call, without waiting for a capture
        // result.
        torchEnabled = torch;
        camera.setTorch(torch);
        setLiveValue(torchState,
                torchEnabled ? TorchState.ON : TorchState.OFF);

        // Only the latest accepted request stays pending; the previous one fails with a
        // cancellation, and a null completer simply clears the slot.
        if (pendingCompleter != null) {
            pendingCompleter.setException(new CameraControl.OperationCanceledException(
                    "There is a new enableTorch being set"));
        }
        pendingCompleter = completer;
    }
}
