/*
 * A zoom control based on the camera's crop region. It reports a fixed minimum of 1.0, a maximum
 * taken from the max digital zoom characteristic, and the active sensor array as the crop region.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

/**
 * addRequestOption, onCaptureResult and reset do nothing, so zoom limits come only from the camera
 * characteristics.
 */
public final class CropRegionZoomControl implements ZoomStateTracker.ZoomControl {
    public final cameracompat.CharacteristicsCompat cameraCharacteristics;

    public CropRegionZoomControl(final cameracompat.CharacteristicsCompat cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }

    /**
     * Adds no request options, so capture requests built with this control are left unchanged by
     * it.
     */
    @Override
    public final void addRequestOption(options.RequestOptions.Builder builder) {
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public final float getMinZoom() {
        // Fixed at 1.0, the same floor that getMaxZoom applies, so the minimum never exceeds the
        // maximum.
        return 1.0f;
    }

    @Override
    public final float getMaxZoom() {
        // The result is never below 1.0. A missing key or a value under 1 gives 1.0, for example
        // 0.5 becomes 1.0, while 4.0 is returned as is.
        final Float maxDigitalZoom = this.cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null) {
            return 1.0f;
        }
        // The value is unboxed only after the null check, so a missing key cannot throw here.
        final float floatValue = maxDigitalZoom;
        if (floatValue < 1.0f) {
            return 1.0f;
        }
        return floatValue;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Rect getCropRegion() {
        // Throws NullPointerException when the characteristics lack the active array size.
        return Objects.requireNonNull(this.cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }
}
