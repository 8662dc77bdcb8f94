/*
 * Supplies a fixed colour matrix to ColorMatrixFilter that raises red and green and lowers blue.
 */
package presets;

import android.content.Context;

/** The SUNRISE look: golden morning light: reds and greens up, blues down; it needs no asset, so the context goes unused. */
public final class SunriseFilter extends ColorMatrixFilter {
    public SunriseFilter(Context context) {
        super("SUNRISE", new float[]{1.05f, 0, 0, 0, 15, 0, 1.05f, 0, 0, 12, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1, 0});
    }
}
