/*
 * Supplies a fixed colour matrix to ColorMatrixFilter whose red row subtracts some green and blue.
 */
package presets;

import android.content.Context;

/** The SKIN_HEALTHY look: rosy skin: reds more saturated, blues a little lower; it needs no asset, so the context goes unused. */
public final class SkinHealthyFilter extends ColorMatrixFilter {
    public SkinHealthyFilter(Context context) {
        super("SKIN_HEALTHY", new float[]{1.12f, -0.06f, -0.06f, 0, 8, 0, 1f, 0, 0, 4, 0, 0, 0.95f, 0, 0, 0, 0, 0, 1, 0});
    }
}
