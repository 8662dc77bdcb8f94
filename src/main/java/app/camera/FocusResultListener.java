package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Waits for the AF state to lock after a focus request, then completes it. */
public final class FocusResultListener implements CameraController.CaptureResultListener {
    public final FocusController focus;
    public final boolean continuousAf;
    public final long sessionUpdateId;

    public FocusResultListener(FocusController focus, boolean continuousAf, long sessionUpdateId) {
        this.focus = focus;
        this.continuousAf = continuousAf;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        if (focus.afAutoMode) {
            if (state == null) {
                return false;
            }
            focus.afState = state;
            // 4 = FOCUSED_LOCKED, 5 = NOT_FOCUSED_LOCKED; continuous AF also settles on 2 or 6.
            boolean locked = state == 4 || state == 5 || (continuousAf && (state == 2 || state == 6));
            if (!locked) {
                return false;
            }
            focus.focusSuccessful = state == 4 || state == 2;
        }
        focus.focusCompleted = true;
        focus.completeFocus(focus.focusSuccessful);
        return true;
    }
}
