/*
 * Quirk whose model list QuirkRegistry checks against the upper-cased device model.
 */
package quirks;

import java.util.Arrays;
import java.util.List;

import androidx.camera.core.impl.Quirk;

public final class ModelQuirk implements Quirk {

    public static final List<String> MODELS = Arrays.asList("SM-N9208", "SM-G920V");

}
