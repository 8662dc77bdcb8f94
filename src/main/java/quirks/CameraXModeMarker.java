package quirks;

import device.DeviceQuirk;

/** Marker quirk: while present, still captures carry no rotation option. */
public final class CameraXModeMarker implements DeviceQuirk {
}
