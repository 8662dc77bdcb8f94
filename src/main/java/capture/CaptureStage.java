/*
 * Pairs a stage id with the config whose options that stage contributes; both are set once, and
 * the getters return them.
 */
package capture;

/** One stage of a capture bundle: an id and the options it adds. */
public final class CaptureStage {
    public final int id;
    public final CaptureConfig config;

    public CaptureStage(int id, CaptureConfig config) {
        this.id = id;
        this.config = config;
    }

    public final int getId() {
        return id;
    }

    public final CaptureConfig getConfig() {
        return config;
    }
}
