/*
 * A static hashing helper in which a null object counts as hash 0, so hash(null, 2) is 62.
 */
package util;

/** Hash helpers. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Combines the object's hash with an int, as 31 * int + hash. */
    public static int hash(Object object, int value) {
        return 31 * value + (object == null ? 0 : object.hashCode());
    }
}
