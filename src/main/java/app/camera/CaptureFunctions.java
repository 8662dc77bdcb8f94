package app.camera;

import java.util.List;
import java.util.function.Function;

/** Result mappers for capture futures. */
public final class CaptureFunctions {
    /** The per-request results of a capture carry nothing further: the capture maps to null. */
    public static final Function<List<Void>, Void> RESULT_MAPPER = results -> null;

    private CaptureFunctions() {
    }
}
