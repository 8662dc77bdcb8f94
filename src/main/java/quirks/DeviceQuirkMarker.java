package quirks;

import device.DeviceQuirk;

/**
 * Marker quirk with no members; only its class carries meaning.
 */
public final class DeviceQuirkMarker implements DeviceQuirk {
}
