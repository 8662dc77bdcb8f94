package quirks;

import java.util.Arrays;
import java.util.List;

import device.DeviceQuirk;

public final class ModelQuirk implements DeviceQuirk {

    /**
     * Entries are uppercase to match Build.MODEL.toUpperCase() in QuirkRegistry.
     */
    public static final List<String> MODELS = Arrays.asList("SM-N9208", "SM-G920V");

}
