package app.oblanex;

import java.io.IOException;
import java.io.InputStream;

public final class SliceSource extends RandomAccessSource {
    public final long start;
    public final long end;
    public final RandomAccessSource source;

    /**
     * Both ends are clamped to the source, e.g. offset 90, length 50 on a 100-byte source gives 90
     * to 100, size 10.
     */
    public SliceSource(RandomAccessSource randomAccessSource, long offset, long length) {
        this.source = randomAccessSource;
        this.start = clamp(offset);
        this.end = clamp(this.start + length);
    }

    /**
     * Closing a slice leaves the underlying source open.
     */
    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.end - this.start;
    }

    @Override
    public final InputStream openStream(long offset, long length) throws IOException {
        // offset counts from the slice's start, and the range stops at the slice's end.
        long from = Math.min(this.start + offset, this.end);
        return this.source.openStream(from, Math.min(length + from, this.end) - from);
    }

    // Keeps a position within the bounds of the underlying source.
    public final long clamp(long position) {
        // For example, -5 gives 0 and 150 on a 100-byte source gives 100.
        if (position < 0) {
            return 0;
        }
        return position > this.source.getSize() ? this.source.getSize() : position;
    }
}
