package quirks;

import device.DeviceQuirk;

/** Looks up this device's quirks by class. */
public final class MarkerLookup {
    private MarkerLookup() {
    }

    public static <T extends DeviceQuirk> T get(Class<T> quirkClass) {
        return QuirkRegistry.getQuirk(quirkClass);
    }
}
