/*
 * Builds the fallback capture bundle: a single stage with id 0 whose config comes from an empty
 * builder, so it has template type -1 and no options, surfaces or callbacks.
 */
package camera;

import capture.CaptureBundle;
import capture.CaptureConfig;
import capture.CaptureStage;

import java.util.Collections;

/** The capture bundle used when none is configured: one stage without extra options. */
public final class DefaultBundles {
    private DefaultBundles() {
    }

    public static CaptureBundle create() {
        return new CaptureBundle(Collections.singletonList(new CaptureStage(0, new CaptureConfig.CaptureConfigBuilder().build())));
    }
}
