/*
 * Supplies a fixed colour matrix to ColorMatrixFilter; red mixes in a tenth of blue, and every
 * channel gets an added offset.
 */
package presets;

import android.content.Context;

/** The FAIRYTALE look: dreamy violet-blue with lifted shadows; it needs no asset, so the context goes unused. */
public final class FairytaleFilter extends ColorMatrixFilter {
    public FairytaleFilter(Context context) {
        super("FAIRYTALE", new float[]{0.9f, 0, 0.1f, 0, 20, 0, 0.85f, 0, 0, 20, 0, 0, 1f, 0, 40, 0, 0, 0, 1, 0});
    }
}
