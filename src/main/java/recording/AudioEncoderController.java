/*
 * Groups the recorder's audio-side objects: a serial executor, the audio encoder, a lock object
 * and a settable source completer. The nested AudioEncoderConfig carries the encoder's MIME type.
 */
package recording;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.media.CodecEncoder;
import executors.SerialExecutor;

/** The recorder's audio side: its sequential executor, the audio encoder, and the source completer. */
public final class AudioEncoderController {
    public final Object lock = new Object();
    public final SerialExecutor executor;
    public final CodecEncoder audioEncoder;
    /**
     * Not final and not set by the constructor, so it stays null until it is assigned from
     * outside.
     */
    public CallbackToFutureAdapter.Completer sourceCompleter;

    public AudioEncoderController(SerialExecutor executor, CodecEncoder audioEncoder) {
        this.executor = executor;
        this.audioEncoder = audioEncoder;
    }

    /** The audio encoder's settings. */
    public static final class AudioEncoderConfig {
        /**
         * AudioSourceCallback logs this value when encoding starts.
         */
        public final String mimeType;

        public AudioEncoderConfig(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
