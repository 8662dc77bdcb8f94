/*
 * Supplies a fixed colour matrix to ColorMatrixFilter with per-channel gains and a red offset.
 */
package presets;

import android.content.Context;

/** The SUNSET look: evening red: reds up, greens and blues down; it needs no asset, so the context goes unused. */
public final class SunsetFilter extends ColorMatrixFilter {
    public SunsetFilter(Context context) {
        super("SUNSET", new float[]{1.2f, 0, 0, 0, 20, 0, 0.85f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0});
    }
}
