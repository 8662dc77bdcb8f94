/*
 * Groups session state callback helpers in a class that cannot be instantiated; Forwarder keeps
 * the StateCallback that session state calls are meant to reach.
 */
package cameracompat;

import android.hardware.camera2.CameraCaptureSession;

/** Session state callbacks. */
public final class SessionStateCallbacks {
    private SessionStateCallbacks() {
    }

    /** Forwards session state calls to target. */
    public static final class Forwarder {
        public final CameraCaptureSession.StateCallback target;

        public Forwarder(CameraCaptureSession.StateCallback target) {
            this.target = target;
        }
    }
}
