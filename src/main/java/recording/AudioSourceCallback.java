/*
 * Bridges encoder events to a CallbackToFutureAdapter completer. start only logs the config's MIME
 * type, stop resolves the future with null, and an EncoderException fails the future with that
 * error.
 */
package recording;

import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.media.EncoderCallback;
import app.media.EncoderException;

/** Completes the audio-encoding future when the audio encoder stops, or fails it on an error. */
public final class AudioSourceCallback implements EncoderCallback {
    public final AudioEncoderController controller;
    public final CallbackToFutureAdapter.Completer completer;
    public final AudioEncoderController.AudioEncoderConfig config;

    public AudioSourceCallback(AudioEncoderController controller, CallbackToFutureAdapter.Completer completer, AudioEncoderController.AudioEncoderConfig config) {
        this.controller = controller;
        this.completer = completer;
        this.config = config;
    }

    @Override
    public final void start() {
        Log.d("Recorder", "Audio encoding started: " + config.mimeType);
    }

    @Override
    public final void stop() {
        // Completes with null because only the end of encoding is signalled. A completer completes
        // once, so a later set or setException after this has no effect on the future.
        completer.set(null);
    }

    @Override
    public final void handle(EncoderException error) {
        completer.setException(error);
    }
}
