/*
 * Gives the position of an enum constant in its declaration, counting from 0.
 */
package app.camera;

/** Index of a state constant. */
public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int indexOf(Enum<?> state) {
        return state.ordinal();
    }
}
