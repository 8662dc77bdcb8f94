/*
 * Base for capture listeners; subclasses override only the outcomes they handle, and the others
 * stay empty.
 */
package cameraimpl;

/** Receives the outcome of a capture request; each method does nothing unless overridden. */
public abstract class CaptureCallback {
    public void onCaptureCompleted(CaptureResultInfo result) {
    }

    public void onCaptureFailed(CaptureFailure failure) {
    }

    public void onCaptureCancelled() {
    }
}
