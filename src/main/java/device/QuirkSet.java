package device;

import java.util.ArrayList;
import java.util.List;

/** The quirks that apply to this device. */
public final class QuirkSet {
    public final List<DeviceQuirk> quirks;

    public QuirkSet(List<DeviceQuirk> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** The first quirk of the given class, or null. */
    public final DeviceQuirk get(Class<? extends DeviceQuirk> quirkClass) {
        for (DeviceQuirk quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }
}
