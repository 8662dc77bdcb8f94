/*
 * Common type for buffer sources, with their two-state activity flag.
 */
package audio;

/** Something that hands out input buffers while it is active. */
public interface BufferSource {
    enum State {
        ACTIVE,
        INACTIVE
    }
}
