package app.media;

/** Receives an encoder's start, stop and error events. */
public interface EncoderController {
    void start();

    void stop();

    void handle(EncoderEvent event);
}
