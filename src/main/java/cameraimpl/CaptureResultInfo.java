package cameraimpl;

/** The result of one capture request. */
public interface CaptureResultInfo {
}
