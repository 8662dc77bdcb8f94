/*
 * Wraps one MediaCodec input slot, identified by its index, as a buffer that callers fill and then
 * hand back to the codec. The constructor fetches the slot's ByteBuffer and builds a future whose
 * completer it keeps. The setters and getBuffer are allowed only until the shared submitted flag
 * is set. Whichever of submit or cancel sets that flag first through getAndSet queues the slot
 * back to the codec and completes the future, either with null or with the codec's
 * IllegalStateException.
 */
package app.media;

import android.media.MediaCodec;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecInputBuffer implements EncoderInputBuffer {
    public final MediaCodec codec;
    public final int index;
    public final ListenableFuture<Void> future;
    public final CallbackToFutureAdapter.Completer<Void> completer;
    /**
     * Set by whichever of submit or cancel runs first; afterwards each setter and getBuffer
     * throws.
     */
    public final AtomicBoolean submitted;
    public final ByteBuffer buffer;
    public long presentationTimeUs;
    public boolean endOfStream;
    public MediaCodecInputBuffer(MediaCodec mediaCodec, int index) {
        this.submitted = new AtomicBoolean(false);
        this.presentationTimeUs = 0L;
        this.endOfStream = false;
        Objects.requireNonNull(mediaCodec);
        this.codec = mediaCodec;
        Preconditions.checkArgumentNonnegative(index);
        this.index = index;
        this.buffer = mediaCodec.getInputBuffer(index);
        // The resolver hands its completer out through the reference.
        AtomicReference reference = new AtomicReference();
        this.future = (ListenableFuture) CallbackToFutureAdapter.getFuture(new ReferenceResolver(reference, 2));
        // The reference is read right after getFuture returns, so the resolver must have filled it
        // by then. Otherwise requireNonNull throws.
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) reference.get();
        Objects.requireNonNull(completer);
        this.completer = completer;
    }
    @Override
    public final void signalEndOfStream() {
        this.checkNotSubmitted();
        this.endOfStream = true;
    }
    @Override
    public final ByteBuffer getBuffer() {
        this.checkNotSubmitted();
        return this.buffer;
    }
    @Override
    public final void setPresentationTimeUs(long presentationTimeUs) {
        this.checkNotSubmitted();
        Preconditions.checkArgument(presentationTimeUs >= 0L);
        this.presentationTimeUs = presentationTimeUs;
    }
    @Override
    public final boolean cancel() {
        if (this.submitted.getAndSet(true)) {
            return false;
        }
        try {
            // Queues the slot back empty, with zero offset, size, time and flags, so the codec
            // gets its index back without data.
            this.codec.queueInputBuffer(this.index, 0, 0, 0L, 0);
            this.completer.set(null);
        }
        catch (IllegalStateException e) {
            this.completer.setException(e);
        }
        // True means this call claimed the buffer, even when queueing failed and the future
        // carries the exception.
        return true;
    }
    @Override
    public final boolean submit() {
        if (this.submitted.getAndSet(true)) {
            return false;
        }
        try {
            // End of stream is sent as BUFFER_FLAG_END_OF_STREAM on this single queue call.
            this.codec.queueInputBuffer(this.index, this.buffer.position(), this.buffer.limit(), this.presentationTimeUs, this.endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            this.completer.set(null);
            return true;
        }
        catch (IllegalStateException e) {
            this.completer.setException(e);
            return false;
        }
    }
    @Override
    public final ListenableFuture<Void> getFuture() {
        // Callers get a view whose cancellation does not cancel the internal future, so only
        // submit or cancel completes it.
        return Futures.nonCancellationPropagating(this.future);
    }
    public final void checkNotSubmitted() {
        if (this.submitted.get()) {
            throw new IllegalStateException("The buffer is submitted or canceled.");
        }
    }
}
