/*
 * Plain holders for encoder state: the encoder's tag and state number, a registry of buffer-state
 * observers, and a poster tied to one encoder.
 */
package encoder;

import audio.BufferSource;
import androidx.camera.core.impl.Observable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** An encoder's state (stored as ordinal + 1; 8 is released) and log tag. */
public final class MediaEncoder {
    public final String tag;
    /**
     * Starts at 1, the first state in the stored numbering.
     */
    public int state = 1;

    public MediaEncoder(String tag) {
        this.tag = tag;
    }

    /** Buffer-state observers with their executors, and the last state sent. */
    public static final class ObserverRegistry {
        /**
         * A LinkedHashMap keeps observers in the order they were added, so iteration visits them
         * in registration order.
         */
        public final Map<Observable.Observer, Executor> observers = new LinkedHashMap<>();
        /**
         * Starts as INACTIVE, before any state has been sent.
         */
        public BufferSource.State lastState = BufferSource.State.INACTIVE;
    }

    /** Posts encoder callbacks unless the encoder is released. */
    public static final class CallbackPoster {
        public final MediaEncoder outer;

        public CallbackPoster(MediaEncoder outer) {
            this.outer = outer;
        }
    }
}
