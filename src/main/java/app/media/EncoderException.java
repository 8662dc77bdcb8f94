/*
 * Carries the failing step's message and the underlying cause to EncoderCallback.handle.
 */
package app.media;

/** An encoder error: what failed, and why. */
public final class EncoderException extends Exception {
    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
