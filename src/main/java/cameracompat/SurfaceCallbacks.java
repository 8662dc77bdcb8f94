/*
 * Static helper that passes a prepared-surface event straight to the given StateCallback; the
 * private constructor keeps the class from being instantiated.
 */
package cameracompat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Session callback calls that need API 23. */
public final class SurfaceCallbacks {
    private SurfaceCallbacks() {
    }

    public static void surfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
