/*
 * Holds a camera's control state and routes capture results. Listeners are added and removed only
 * through the executor, and resultListener sends each result to all of them, dropping any that
 * return true. updateSessionConfig counts session changes, and setTorch calls it after storing the
 * flag. supportedAfMode chooses an AF mode from the characteristics.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.TotalCaptureResult;

import cameracompat.CharacteristicsCompat;
import cameraimpl.CaptureCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** Camera control state: result listeners, session updates, zoom and torch. */
public final class CameraController {
    public final CharacteristicsCompat characteristics;
    public final Executor executor;
    public final ZoomStateTracker zoomTracker;
    public final CaptureCallbackSet captureCallbacks = new CaptureCallbackSet();
    public final SessionListeners sessionListeners = new SessionListeners();
    /**
     * Incremented by every updateSessionConfig. It starts at 0, so the first update returns 1.
     */
    public long sessionUpdateId;
    public boolean torch;

    public CameraController(CharacteristicsCompat characteristics, Executor executor) {
        this.characteristics = characteristics;
        this.executor = executor;
        // Created last, after characteristics and executor are assigned, because the tracker is
        // handed this controller.
        this.zoomTracker = new ZoomStateTracker(this, characteristics);
    }

    /** Receives each capture result; returning true removes the listener. */
    public interface CaptureResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    /** Capture callbacks with the executor each one runs on. */
    public static final class CaptureCallbackSet {
        public final List<CaptureCallback> callbacks = new ArrayList<>();
        /**
         * The list keeps the callbacks in order, and the map records which executor each callback
         * runs on.
         */
        public final Map<CaptureCallback, Executor> callbackExecutors = new HashMap<>();
    }

    /** The session's result listeners; resultListener hands each result to all of them. */
    public static final class SessionListeners {
        public final Set<CaptureResultListener> listeners = new HashSet<>();
        public final CaptureResultListener resultListener = result -> {
            // Iterates over a copy, so listeners may add or remove entries during dispatch.
            // Finished listeners are removed after the loop. Returning false keeps this dispatcher
            // itself registered.
            Set<CaptureResultListener> done = new HashSet<>();
            for (CaptureResultListener listener : new ArrayList<>(listeners)) {
                if (listener.onCaptureResult(result)) {
                    done.add(listener);
                }
            }
            listeners.removeAll(done);
            return false;
        };
    }

    public final void addCaptureResultListener(CaptureResultListener listener) {
        // Changes are posted to the executor instead of being made on the caller's thread, since
        // the set is a plain HashSet.
        executor.execute(() -> sessionListeners.listeners.add(listener));
    }

    public final void removeCaptureResultListener(CaptureResultListener listener) {
        executor.execute(() -> sessionListeners.listeners.remove(listener));
    }

    /** Marks the session config as changed and returns the id of this update. */
    public final long updateSessionConfig() {
        return ++sessionUpdateId;
    }

    /** The given AF mode when the camera has it, else AUTO when available, else OFF. */
    public final int supportedAfMode(int mode) {
        // A missing key gives null, which returns OFF.
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return CameraMetadata.CONTROL_AF_MODE_OFF;
        }
        boolean hasAuto = false;
        // The first exact match returns at once. For example, asking for CONTINUOUS_PICTURE on a
        // camera offering AUTO and MACRO returns AUTO, while MACRO alone gives OFF.
        for (int available : modes) {
            if (available == mode) {
                return mode;
            }
            hasAuto |= available == CameraMetadata.CONTROL_AF_MODE_AUTO;
        }
        return hasAuto ? CameraMetadata.CONTROL_AF_MODE_AUTO : CameraMetadata.CONTROL_AF_MODE_OFF;
    }

    public final void setTorch(boolean torch) {
        this.torch = torch;
        updateSessionConfig();
    }
}
