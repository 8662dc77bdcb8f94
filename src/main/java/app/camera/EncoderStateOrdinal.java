/*
 * Turns a stored state number back into its ordinal; for example, 3 gives 2.
 */
package app.camera;

/** Encoder states are stored as ordinal + 1; this gives the ordinal back. */
public final class EncoderStateOrdinal {
    private EncoderStateOrdinal() {
    }

    public static int ordinal(int state) {
        return state - 1;
    }
}
