package cameracore;

/** A failed capture, with its error code (2: capture failed, 3: camera closed). */
public final class CaptureException extends Exception {
    public final int errorCode;

    public CaptureException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
