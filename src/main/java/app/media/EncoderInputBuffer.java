package app.media;

import java.nio.ByteBuffer;

/**
 * A single codec input slot that is filled, then submitted or cancelled once.
 */
public interface EncoderInputBuffer {
    void setPresentationTimeUs(long timeUs);
    void signalEndOfStream();
    boolean cancel();
    ByteBuffer getBuffer();
    boolean submit();
    j7.a_2<Void> getFuture();
}
