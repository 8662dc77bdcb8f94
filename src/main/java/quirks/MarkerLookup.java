/*
 * A static pass-through to QuirkRegistry.getQuirk that fetches a quirk by its class.
 */
package quirks;

import androidx.camera.core.impl.Quirk;

/** Looks up this device's quirks by class. */
public final class MarkerLookup {
    private MarkerLookup() {
    }

    public static <T extends Quirk> T get(Class<T> quirkClass) {
        return QuirkRegistry.getQuirk(quirkClass);
    }
}
