/*
 * Builds per-pack bundle keys by joining a value name and a pack name with a colon.
 */
package core;

/** Bundle key helpers. */
public final class BundleKeys {
    private BundleKeys() {
    }

    /** The key of a per-pack value, e.g. "status:pack". */
    public static String formatKey(String name, String packName) {
        return name + ":" + packName;
    }
}
