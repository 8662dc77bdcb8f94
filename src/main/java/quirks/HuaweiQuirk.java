/*
 * Memberless quirk that QuirkRegistry adds when brand and model match.
 */
package quirks;

import androidx.camera.core.impl.Quirk;

public final class HuaweiQuirk implements Quirk {
}
