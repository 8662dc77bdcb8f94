package quirks;

import device.DeviceQuirk;

/**
 * Marker quirk with no state; only its class identifies it.
 */
public final class LegacyQuirk implements DeviceQuirk {
}
