/*
 * An ArrayMap whose putAllFrom copies every entry of another SimpleArrayMap, replacing the values
 * of keys already present.
 */
package util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/** An array map that can take all entries of another. */
public final class HashedArrayMap<K, V> extends ArrayMap<K, V> {
    public final void putAllFrom(SimpleArrayMap<? extends K, ? extends V> other) {
        putAll(other);
    }
}
