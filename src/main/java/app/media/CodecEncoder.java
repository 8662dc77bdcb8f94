/*
 * Matches a MediaCodec's free input slots with outstanding requests for input buffers. Slot
 * indices and request completers wait in two FIFO queues. processInput pairs the two queue heads,
 * wraps each index in a MediaCodecInputBuffer and completes the request with it. The nested
 * BufferSource and CodecCallback each keep a reference back to their encoder.
 */
package app.media;

import android.media.MediaCodec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * An encoder: its callback and callback executor (changed together under lock), its own executor,
 * its state (stored as ordinal + 1) and the free codec input slots waiting for buffer requests.
 */
public final class CodecEncoder {
    public final Object lock = new Object();
    public final MediaCodec codec;
    public final Executor executor;
    public EncoderCallback callback;
    public Executor callbackExecutor;
    /**
     * A value of 1 is the first state's ordinal, 0.
     */
    public int state = 1;
    /**
     * Codec input indices not yet given to a request, oldest first.
     */
    public final Queue<Integer> freeIndices = new ArrayDeque<>();
    /**
     * Completers of buffer requests still waiting for a slot, oldest first.
     */
    public final Queue<CallbackToFutureAdapter.Completer> pendingBuffers = new ArrayDeque<>();

    public CodecEncoder(MediaCodec codec, Executor executor) {
        this.codec = codec;
        this.executor = executor;
    }

    /** Hands free input slots to waiting buffer requests, one each. */
    public final void processInput() {
        // Stops as soon as either queue is empty, so leftover slots or requests stay queued for
        // the next call. For example, three free slots and one request leave two slots queued.
        while (!freeIndices.isEmpty() && !pendingBuffers.isEmpty()) {
            int index = freeIndices.poll();
            CallbackToFutureAdapter.Completer completer = pendingBuffers.poll();
            MediaCodecInputBuffer buffer = new MediaCodecInputBuffer(codec, index);
            // A request cancelled meanwhile gives its slot back to the codec.
            if (!completer.set(buffer)) {
                buffer.cancel();
            }
        }
    }

    /** The encoder's input side: hands out buffers while ACTIVE. */
    public static final class BufferSource implements audio.BufferSource {
        public final CodecEncoder outer;
        /**
         * Starts INACTIVE, so no buffers are handed out until the state changes.
         */
        public State state = State.INACTIVE;

        public BufferSource(CodecEncoder outer) {
            this.outer = outer;
        }
    }

    /** The codec's callback, which frees input slots. */
    public static final class CodecCallback {
        public final CodecEncoder outer;

        public CodecCallback(CodecEncoder outer) {
            this.outer = outer;
        }
    }
}
