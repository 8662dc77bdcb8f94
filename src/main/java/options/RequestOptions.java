/*
 * Collects camera2 capture request keys and values in a map; the typed setter ties each value to
 * its key's type.
 */
package options;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

/** Capture request options that a zoom implementation adds to each request. */
public final class RequestOptions {
    private RequestOptions() {
    }

    public static final class Builder {
        public final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

        public final <T> Builder setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            // Setting a key again replaces its value; returning this allows chained calls.
            options.put(key, value);
            return this;
        }
    }
}
