/*
 * Contract for an encoder input buffer that callers fill, time, then submit or cancel, tracked by
 * a future.
 */
package app.media;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;

public interface EncoderInputBuffer {
    void setPresentationTimeUs(long timeUs);
    void signalEndOfStream();
    boolean cancel();
    ByteBuffer getBuffer();
    boolean submit();
    ListenableFuture<Void> getFuture();
}
