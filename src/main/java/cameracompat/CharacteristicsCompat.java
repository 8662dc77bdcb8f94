/*
 * Wraps CameraCharacteristics with a per-key cache. get is synchronized, so concurrent callers
 * share one map safely.
 */
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/** Camera characteristics with the values read once and cached. */
public final class CharacteristicsCompat {
    public final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public final synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        // Uses containsKey rather than a null check because only non-null values are ever stored;
        // a key whose value is null is read from the characteristics again on every call.
        if (cache.containsKey(key)) {
            return (T) cache.get(key);
        }
        T value = characteristics.get(key);
        if (value != null) {
            cache.put(key, value);
        }
        return value;
    }
}
