/*
 * Watches capture results after a focus request until the auto-focus state settles, then completes
 * the request through FocusController.completeFocus and writes afState, focusCompleted and
 * focusSuccessful back into the controller.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Waits for the AF state to lock after a focus request, then completes it. */
public final class FocusResultListener implements CameraController.CaptureResultListener {
    public final FocusController focus;
    /**
     * When true, the passive AF states also count as settled.
     */
    public final boolean continuousAf;
    public final long sessionUpdateId;

    public FocusResultListener(FocusController focus, boolean continuousAf, long sessionUpdateId) {
        this.focus = focus;
        this.continuousAf = continuousAf;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        // CONTROL_AF_STATE may be absent from a result, so it is read as a nullable Integer.
        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        // When afAutoMode is off, the state is not checked and the request completes on the first
        // result with whatever focusSuccessful already holds.
        if (focus.afAutoMode) {
            if (state == null) {
                // With no AF state there is nothing to judge yet, so the listener keeps waiting.
                return false;
            }
            focus.afState = state;
            // Continuous AF also settles on the passive states.
            boolean locked = state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || state == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                    || (continuousAf && (state == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || state == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED));
            if (!locked) {
                return false;
            }
            // Only the focused states count as success. For example, FOCUSED_LOCKED gives true,
            // NOT_FOCUSED_LOCKED gives false, and ACTIVE_SCAN never reaches this line.
            focus.focusSuccessful = state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || state == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED;
        }
        focus.focusCompleted = true;
        focus.completeFocus(focus.focusSuccessful);
        // Returns true only after the request has been completed; every earlier return is false.
        return true;
    }
}
