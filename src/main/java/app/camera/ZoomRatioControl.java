/*
 * Zoom control that leaves the crop region at the full active array and sends the zoom factor
 * through CONTROL_ZOOM_RATIO in each request built through addRequestOption. The supported range
 * is read once from the camera characteristics, and a reset returns the ratio to 1.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import cameracompat.CharacteristicsCompat;
import options.RequestOptions;

import java.util.Objects;

/** Zoom through CONTROL_ZOOM_RATIO (API 30+): the ratio goes into every request. */
public final class ZoomRatioControl implements ZoomStateTracker.ZoomControl {
    public final CharacteristicsCompat cameraCharacteristics;
    /**
     * Read once at construction; later changes in the characteristics are not picked up.
     */
    public final Range<Float> zoomRange;
    /**
     * 1.0 means no zoom; reset returns here.
     */
    public float zoomRatio = 1.0f;

    public ZoomRatioControl(CharacteristicsCompat cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
        this.zoomRange = cameraCharacteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public final void reset() {
        zoomRatio = 1.0f;
    }

    @Override
    public final void addRequestOption(RequestOptions.Builder builder) {
        // Writes the current ratio into each request built with this builder, so a new ratio takes
        // effect with the next request.
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public final Rect getCropRegion() {
        // The crop is always the full sensor array, because zoom comes from the ratio rather than
        // from cropping. requireNonNull throws NullPointerException if the characteristic is
        // missing.
        return Objects.requireNonNull(cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    @Override
    public final float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public final float getMinZoom() {
        return zoomRange.getLower();
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
    }
}
