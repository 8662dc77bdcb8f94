/*
 * Immutable wrapper around a list of stages; the list is stored as passed, so it is shared with
 * the caller.
 */
package capture;

import java.util.List;

/** The stages one still capture is made of. */
public final class CaptureBundle {
    public final List<CaptureStage> stages;

    public CaptureBundle(List<CaptureStage> stages) {
        this.stages = stages;
    }

    public final List<CaptureStage> getStages() {
        return stages;
    }
}
