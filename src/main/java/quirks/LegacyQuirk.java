/*
 * Memberless quirk type, identified only by its class in lookups.
 */
package quirks;

import androidx.camera.core.impl.Quirk;

public final class LegacyQuirk implements Quirk {
}
