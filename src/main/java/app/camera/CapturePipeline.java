package app.camera;

/** Camera2 capture pipeline pieces used by the still-capture resolver (ActionDispatcher type 0). */
public final class CapturePipeline {

    /** Submits still-capture requests; ActionDispatcher only checks it is present. */
    public static final class StillCaptureSubmitter {
    }
}
