/*
 * Memberless quirk type; lookups through Quirks find it by its class.
 */
package quirks;

import androidx.camera.core.impl.Quirk;

public final class DeviceQuirkMarker implements Quirk {
}
