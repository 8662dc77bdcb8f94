/*
 * The listener an encoder reports to; failures arrive through handle as an EncoderException.
 */
package app.media;

/** Receives an encoder's start, stop and error events. */
public interface EncoderCallback {
    void start();

    void stop();

    void handle(EncoderException error);
}
