/*
 * Starts a tap-to-focus at the last touch position on the camera preview. The touchPoint array is
 * shared with SwitchTouchListener kind 0, which writes the touch's x and y on each touch event.
 * Because that listener returns false, the click still arrives here and reads the stored
 * coordinates.
 */
package app.media.pick;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FocusTouchListener implements View.OnClickListener {
    public final float[] touchPoint;
    public final Preview preview;
    public final PreviewView previewView;

    public FocusTouchListener(float[] touchPoint, Preview preview, PreviewView previewView) {
        this.touchPoint = touchPoint;
        this.preview = preview;
        this.previewView = previewView;
    }

    @Override
    public final void onClick(View view) {
        float[] focusPoint = this.touchPoint;
        PreviewView previewView = this.previewView;
        Log.d("CFCameraFragment", "focus: " + focusPoint[0] + " " + focusPoint[1]);
        CameraInternal cameraInternal = this.preview.getCamera();
        // Preview.getCamera returns null while the preview is not bound to a camera. The tap is
        // then only logged.
        if (cameraInternal == null) {
            Log.d("CFCameraFragment", "camera is null");
            return;
        }
        CameraControl cameraControl = cameraInternal.getCameraControl();
        // The PreviewView factory takes coordinates in the view's own space, which matches the
        // MotionEvent x and y stored by the touch listener.
        MeteringPointFactory meteringPointFactory = previewView.getMeteringPointFactory();
        float x = focusPoint[0];
        float y = focusPoint[1];
        Objects.requireNonNull(meteringPointFactory);
        // Map the touch position through the preview transform; without one the factory's fallback point is used
        MeteringPoint meteringPoint = meteringPointFactory.createPoint(x, y);
        FocusMeteringAction action = new FocusMeteringAction.Builder(meteringPoint)
                .setAutoCancelDuration(3L, TimeUnit.SECONDS).build();
        // Any focus action still running is cancelled so the new point replaces it.
        cameraControl.cancelFocusAndMetering();
        cameraControl.startFocusAndMetering(action);
    }
}
