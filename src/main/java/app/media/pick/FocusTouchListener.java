package app.media.pick;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.camera.view.PreviewView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.cameracore.BaseUseCase;
import app.cameracore.CameraControls;
import app.cameracore.CameraHandle;
import app.cameracore.CaptureUseCase;
import app.cameracore.MeteringPoint;
import app.cameracore.MeteringPointFactory;
import app.cameracore.SurfaceMeteringPoint;
import app.preview.PreviewPointFactory;

/**
 * Tap-to-focus handler. touchPoint[0] and touchPoint[1] are read as the x and y of the last touch,
 * so the array needs at least two entries.
 */
public final class FocusTouchListener implements View.OnClickListener {
    public final float[] touchPoint;
    public final CaptureUseCase camera;
    public final PreviewView previewView;

    public FocusTouchListener(float[] touchPoint, CaptureUseCase camera, PreviewView previewView) {
        this.touchPoint = touchPoint;
        this.camera = camera;
        this.previewView = previewView;
    }

    @Override
    public final void onClick(View view) {
        float[] focusPoint = this.touchPoint;
        BaseUseCase camera = this.camera;
        PreviewView previewView = this.previewView;
        Log.d((String) "CFCameraFragment", (String) ("focus: " + focusPoint[0] + " " + focusPoint[1]));
        CameraHandle cameraInfo = camera.getCamera();
        // With no bound camera yet, focusing is skipped instead of failing.
        if (cameraInfo == null) {
            Log.d((String) "CFCameraFragment", (String) "camera is null");
            return;
        }
        CameraControls cameraControl = cameraInfo.getControl();
        MeteringPointFactory meteringPointFactory = previewView.getMeteringPointFactory();
        float f = focusPoint[0];
        float f2 = focusPoint[1];
        Objects.requireNonNull(meteringPointFactory);
        // The cast assumes the preview's factory is a PreviewPointFactory; any other type throws
        // ClassCastException.
        PreviewPointFactory previewFactory = (PreviewPointFactory) meteringPointFactory;
        float[] points = new float[]{f, f2};
        PointF pointF;
        // Map the touch position through the preview transform; without one the factory's fallback point is used
        synchronized (previewFactory) {
            Matrix transform = previewFactory.transform;
            if (transform == null) {
                pointF = PreviewPointFactory.INVALID_POINT;
            } else {
                // mapPoints overwrites points in place, so a fresh array is built for each click.
                transform.mapPoints(points);
                pointF = new PointF(points[0], points[1]);
            }
        }
        SurfaceMeteringPoint surfaceMeteringPoint2 = new SurfaceMeteringPoint(pointF.x, pointF.y, meteringPointFactory.a);
        MeteringPoint.Builder builder = new MeteringPoint.Builder(surfaceMeteringPoint2);
        // Focus and metering cancel themselves 3 s (3000 ms) after starting.
        builder.autoCancelDurationMs = TimeUnit.SECONDS.toMillis(3L);
        MeteringPoint meteringPoint2 = new MeteringPoint(builder);
        // Any earlier focus request is cancelled before the new one starts.
        cameraControl.cancelFocusAndMetering();
        cameraControl.startFocusAndMetering(meteringPoint2);
    }
}
