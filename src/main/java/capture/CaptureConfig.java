/*
 * Describes one capture request and builds it. Callers fill a CaptureConfigBuilder with options,
 * surfaces and callbacks, and build takes a snapshot, so reusing the builder afterwards does not
 * change a config already built. ROTATION_OPTION and QUALITY_OPTION are the option keys for
 * rotation and JPEG quality.
 */
package capture;

import android.view.Surface;

import cameraimpl.CaptureCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One capture request: template, options, target surfaces, callbacks and tags. */
public final class CaptureConfig {
    public static final String ROTATION_OPTION = "camerax.core.captureConfig.rotation";
    public static final String QUALITY_OPTION = "camerax.core.captureConfig.jpegQuality";

    public final int templateType;
    public final Options options;
    public final List<Surface> surfaces;
    public final List<CaptureCallback> callbacks;
    public final Tags tags;

    public CaptureConfig(int templateType, Options options, List<Surface> surfaces, List<CaptureCallback> callbacks, Tags tags) {
        this.templateType = templateType;
        this.options = options;
        this.surfaces = surfaces;
        this.callbacks = callbacks;
        this.tags = tags;
    }

    /** Option values by key. */
    public static final class Options {
        public final Map<String, Object> values = new HashMap<>();

        public final void insert(String key, Object value) {
            values.put(key, value);
        }
    }

    /** Tag values by key. */
    public static final class Tags {
        public final Map<String, Object> map = new HashMap<>();
    }

    public static final class CaptureConfigBuilder {
        public int templateType = -1;
        public final Options options = new Options();
        public final Tags tags = new Tags();
        public final List<Surface> surfaces = new ArrayList<>();
        public final List<CaptureCallback> callbacks = new ArrayList<>();

        public final void addOptions(Options other) {
            // putAll lets a later addOptions call overwrite a key already present: adding
            // {rotation: 90} after {rotation: 0} leaves 90.
            options.values.putAll(other.values);
        }

        public final void addSurface(Surface surface) {
            surfaces.add(surface);
        }

        public final void addCaptureCallback(CaptureCallback callback) {
            // Duplicates are detected with equals, so adding the same callback twice keeps one
            // entry, in its first position.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        public final void addCallbacks(Collection<CaptureCallback> all) {
            for (CaptureCallback callback : all) {
                addCaptureCallback(callback);
            }
        }

        public final CaptureConfig build() {
            // Tags and options are copied into fresh maps and the lists into unmodifiable copies,
            // so later builder changes never reach the returned config.
            Tags copy = new Tags();
            copy.map.putAll(tags.map);
            Options opts = new Options();
            opts.values.putAll(options.values);
            return new CaptureConfig(templateType, opts, Collections.unmodifiableList(new ArrayList<>(surfaces)),
                    Collections.unmodifiableList(new ArrayList<>(callbacks)), copy);
        }
    }
}
