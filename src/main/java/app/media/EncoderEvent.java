package app.media;

/** An encoder error: what failed, and why. */
public final class EncoderEvent extends Exception {
    public EncoderEvent(String message, Throwable cause) {
        super(message, cause);
    }
}
