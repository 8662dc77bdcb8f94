/*
 * Closeable source of known size that opens an input stream over a byte range given by offset and
 * length.
 */
package app.oblanex;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class RandomAccessSource implements Closeable {
    public abstract long getSize();

    public abstract InputStream openStream(long offset, long length) throws IOException;
}
