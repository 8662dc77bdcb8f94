/*
 * Chooses a zoom implementation for the camera and keeps the current zoom state in LiveData,
 * starting from the implementation's min and max zoom. The listener registered on the camera
 * passes every capture result to that implementation.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import cameracompat.CharacteristicsCompat;
import androidx.camera.core.ZoomState;
import options.RequestOptions;
import androidx.camera.core.internal.ImmutableZoomState;

public final class ZoomStateTracker {
    public final CameraController camera;
    public final MutableLiveData<ZoomState>
            zoomState;

    public final ZoomControl zoomImpl;
    public final ZoomValues zoomRange;
    public boolean isEnabled = false;
    public CameraController.CaptureResultListener resultListener =
            new CameraController.CaptureResultListener() {
                @Override
                public final boolean onCaptureResult(TotalCaptureResult result) {
                    ZoomStateTracker.this.zoomImpl.onCaptureResult(result);
                    return false;
                }
            };

    public ZoomStateTracker(CameraController camera, CharacteristicsCompat cameraCharacteristics) {
        this.camera = camera;
        boolean wrapZoomRatio = false;
        // CONTROL_ZOOM_RATIO_RANGE exists only from API 30, so older devices, and newer ones that
        // report no range, fall back to crop-region zoom.
        if (Build.VERSION.SDK_INT >= 30) {
            wrapZoomRatio = cameraCharacteristics.get(
                    CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null;
        }
        zoomImpl = wrapZoomRatio ? new ZoomRatioControl(cameraCharacteristics)
                : new CropRegionZoomControl(cameraCharacteristics);
        // ZoomValues takes the maximum first and the minimum second.
        zoomRange = new ZoomValues(zoomImpl.getMaxZoom(),
                zoomImpl.getMinZoom());

        // The values are refreshed before the initial ZoomState is built, so LiveData starts with
        // them.
        zoomRange.refresh();
        zoomState = new MutableLiveData<>(ImmutableZoomState.create(zoomRange.zoomRatio, zoomRange.maxZoomRatio,
                zoomRange.minZoomRatio, zoomRange.linearZoom));
        camera.addCaptureResultListener(resultListener);
    }

    /**
     * The contract both zoom implementations fulfil: feeding request options, reporting crop
     * region and zoom limits, and reacting to capture results.
     */
    public interface ZoomControl {
        void reset();

        void addRequestOption(RequestOptions.Builder builder);

        Rect getCropRegion();

        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult result);
    }
}
