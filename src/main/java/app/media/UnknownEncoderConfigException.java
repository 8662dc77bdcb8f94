/*
 * Checked exception for an encoder config of unrecognised type; the no-argument form uses a fixed
 * message, and the others pass a message or cause through.
 */
package app.media;

public final class UnknownEncoderConfigException extends Exception {
    public UnknownEncoderConfigException() {
        super("Unknown encoder config type");
    }
    public UnknownEncoderConfigException(String message, Throwable cause) {
        super(message, cause);
    }
    public UnknownEncoderConfigException(Throwable cause) {
        super(cause);
    }
}
