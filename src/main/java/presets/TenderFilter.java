/*
 * Supplies a fixed colour matrix to ColorMatrixFilter: gains of 0.85 plus per-channel offsets.
 */
package presets;

import android.content.Context;

/** The TENDER look: soft: lower contrast, a little warm; it needs no asset, so the context goes unused. */
public final class TenderFilter extends ColorMatrixFilter {
    public TenderFilter(Context context) {
        super("TENDER", new float[]{0.85f, 0, 0, 0, 33, 0, 0.85f, 0, 0, 25, 0, 0, 0.85f, 0, 20, 0, 0, 0, 1, 0});
    }
}
