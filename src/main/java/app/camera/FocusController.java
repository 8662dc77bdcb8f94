/*
 * Holds the focus and metering state of one camera and turns preview points into Camera2 metering
 * rectangles. A request stores its AF, AE and AWB regions and the afTriggered flag in these
 * fields, then calls camera.updateSessionConfig(). A FocusResultListener later reads the AF state
 * from capture results and settles the pending future through completeFocus. Each pending future
 * is held as a completer and set back to null once it is set or failed, so it is finished at most
 * once. Cancelling drops the auto-cancel task, fails the pending focus, empties every region list
 * and clears the trigger.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.CameraMetadata;
import android.util.Rational;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameracore.MeteringTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/** Focus and metering state of one camera (CameraTask kind 0 starts a request). */
public final class FocusController {
    /**
     * Shared zero-length array, so the region fields are never null by default and "no regions"
     * needs no new allocation.
     */
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];

    public final CameraController camera;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public boolean active;
    public Rational previewAspectRatio;
    /**
     * Completer of the running focus request; null when none is pending. completeFocus and
     * failPendingFocus both null it after use.
     */
    public CallbackToFutureAdapter.Completer focusCompleter;
    /**
     * Completer of a pending cancel request; null when none is pending.
     */
    public CallbackToFutureAdapter.Completer cancelCompleter;
    public FocusResultListener resultListener;
    /**
     * Current AF regions; replaced as a whole array, never edited in place, and reset to
     * EMPTY_RECTANGLES on cancel.
     */
    public MeteringRectangle[] afRegions = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRegions = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRegions = EMPTY_RECTANGLES;
    public boolean afAutoMode;
    /**
     * focusCompleted and focusSuccessful are written by FocusResultListener when the AF state
     * settles.
     */
    public boolean focusCompleted;
    public boolean focusSuccessful;
    public boolean afTriggered;
    public int afState;
    public long focusSequence;
    /**
     * Scheduled task that cancels focus later; null when none is scheduled.
     */
    public ScheduledFuture<?> autoCancelFuture;

    public FocusController(CameraController camera, Executor executor, ScheduledExecutorService scheduler) {
        this.camera = camera;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /**
     * Maps up to maxRegions points (x, y in 0..1 of the preview) onto the crop region. flag is
     * FocusMeteringAction's FLAG_AF, FLAG_AE or FLAG_AWB and only labels the list.
     */
    public final List<MeteringRectangle> toMeteringRectangles(List<MeteringTarget> points, int maxRegions, Rational aspectRatio, Rect cropRegion, int flag) {
        // Points outside 0..1 or with no overlap are skipped without using up a slot, so up to
        // maxRegions valid points still get through. Example with a crop of (0,0,4000,3000) and a
        // point x=0.5, y=0.5, size=0.1: the centre is (2000,1500), the half sizes are 200 and 150,
        // and the rectangle is (1800,1350,2200,1650).
        List<MeteringRectangle> rectangles = new ArrayList<>();
        for (MeteringTarget point : points) {
            if (rectangles.size() >= maxRegions) {
                break;
            }
            if (point.x < 0f || point.x > 1f || point.y < 0f || point.y > 1f) {
                continue;
            }
            // The point is scaled by the crop region's own size and offset by its corner. The cast
            // truncates toward zero.
            int centerX = cropRegion.left + (int) (point.x * cropRegion.width());
            int centerY = cropRegion.top + (int) (point.y * cropRegion.height());
            int halfWidth = (int) (point.size * cropRegion.width() / 2);
            int halfHeight = (int) (point.size * cropRegion.height() / 2);
            Rect rect = new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            // Rect.intersect clips rect in place to the crop region and returns false when they
            // don't overlap. A point at x=0 with size 0.1 gives left -200, which is clipped to 0,
            // so it keeps only its inner half.
            if (!rect.intersect(cropRegion)) {
                continue;
            }
            // Every rectangle gets the maximum weight, so all kept regions count equally.
            rectangles.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rectangles;
    }

    /**
     * Fails the pending focus future with OperationCanceledException and forgets it. Calling it
     * again, or with nothing pending, does nothing.
     */
    public final void failPendingFocus(String message) {
        if (focusCompleter != null) {
            focusCompleter.setException(new CameraControl.OperationCanceledException(message));
            focusCompleter = null;
        }
    }

    /**
     * Same as failPendingFocus, but for the cancel request's completer.
     */
    public final void failPendingCancel(String message) {
        if (cancelCompleter != null) {
            cancelCompleter.setException(new CameraControl.OperationCanceledException(message));
            cancelCompleter = null;
        }
    }

    /**
     * Cancels the scheduled auto-cancel, interrupting it if it is running, and clears the
     * reference so it cannot be cancelled twice.
     */
    public final void clearAutoCancel() {
        if (autoCancelFuture != null) {
            autoCancelFuture.cancel(true);
            autoCancelFuture = null;
        }
    }

    /**
     * True only when supportedAfMode hands back CONTROL_AF_MODE_AUTO itself for an AUTO request.
     */
    public final boolean supportsAutoFocus() {
        return camera.supportedAfMode(CameraMetadata.CONTROL_AF_MODE_AUTO) == CameraMetadata.CONTROL_AF_MODE_AUTO;
    }

    /**
     * Stores the trigger flag and then pushes a new session config, so the change takes effect
     * through camera.updateSessionConfig().
     */
    public final void triggerAf(boolean trigger) {
        afTriggered = trigger;
        camera.updateSessionConfig();
    }

    /** Completes the pending focus request with result. */
    public final void completeFocus(Object result) {
        // The null check and reset mean a late or repeated result cannot complete an already
        // finished or failed request.
        if (focusCompleter != null) {
            focusCompleter.set(result);
            focusCompleter = null;
        }
    }

    /** Drops the regions and fails the pending request. */
    public final void cancelFocusAndMetering() {
        // The auto-cancel is dropped first, so its scheduled task cannot run later against state
        // that has already been cleared.
        clearAutoCancel();
        failPendingFocus("Cancelled by cancelFocusAndMetering()");
        afRegions = EMPTY_RECTANGLES;
        aeRegions = EMPTY_RECTANGLES;
        awbRegions = EMPTY_RECTANGLES;
        afTriggered = false;
        // The session config is rebuilt only after every region and the trigger are cleared, so
        // one update carries the whole reset.
        camera.updateSessionConfig();
    }
}
