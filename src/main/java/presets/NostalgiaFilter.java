/*
 * Supplies a fixed colour matrix to ColorMatrixFilter, mixing channels and adding offsets.
 */
package presets;

/** The NOSTALGIA look: faded: half the colour, a yellow cast, lifted shadows. */
public final class NostalgiaFilter extends ColorMatrixFilter {
    public NostalgiaFilter() {
        super("NOSTALGIA", new float[]{0.552f, 0.249f, 0.048f, 0, 30, 0.127f, 0.674f, 0.048f, 0, 25, 0.127f, 0.249f, 0.473f, 0, 10, 0, 0, 0, 1, 0});
    }
}
