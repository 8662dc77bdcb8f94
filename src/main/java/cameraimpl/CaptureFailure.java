/*
 * Immutable carrier of a failure reason; getReason returns the stored string unchanged.
 */
package cameraimpl;

/** Why a capture request failed. */
public final class CaptureFailure {
    public final String reason;

    public CaptureFailure(String reason) {
        this.reason = reason;
    }

    public final String getReason() {
        return reason;
    }
}
