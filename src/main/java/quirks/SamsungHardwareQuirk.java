/*
 * Quirk holding lower-case hardware names that QuirkRegistry compares with the lower-cased device
 * hardware string.
 */
package quirks;

import java.util.Arrays;
import java.util.HashSet;

import androidx.camera.core.impl.Quirk;

public final class SamsungHardwareQuirk implements Quirk {
    public static final HashSet<String> HARDWARE_WHITELIST = new HashSet<String>(
            Arrays.asList("samsungexynos7570", "samsungexynos7870", "qcom"));
}
