/*
 * Holds one shared function that maps a capture's list of per-request results to null.
 */
package app.camera;

import androidx.arch.core.util.Function;

import java.util.List;

/** Result mappers for capture futures. */
public final class CaptureFunctions {
    /** The per-request results of a capture carry nothing further: the capture maps to null. */
    public static final Function<List<Void>, Void> RESULT_MAPPER = results -> null;

    /**
     * The constructor is private so this holder is never instantiated.
     */
    private CaptureFunctions() {
    }
}
