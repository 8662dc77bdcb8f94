/*
 * Builds its matrix from a packed RGB tint: each channel keeps three quarters of itself and adds a
 * quarter of the tint's channel.
 */
package presets;

import android.content.Context;

/**
 * A quarter-strength wash of one colour: CALM (0) blue-grey, SWEET (1) pink, WARM (2) orange. It
 * needs no asset, so the context goes unused.
 */
public final class TintFilter extends ColorMatrixFilter {
    private static final String[] NAMES = {"CALM", "SWEET", "WARM"};
    private static final int[] TINTS = {0x7896AA, 0xFFAAC8, 0xFFAA50};

    public TintFilter(Context context, int preset) {
        super(NAMES[preset], wash(TINTS[preset]));
    }

    private static float[] wash(int tint) {
        return new float[]{
                0.75f, 0, 0, 0, 0.25f * (tint >> 16 & 0xFF),
                0, 0.75f, 0, 0, 0.25f * (tint >> 8 & 0xFF),
                0, 0, 0.75f, 0, 0.25f * (tint & 0xFF),
                0, 0, 0, 1, 0};
    }
}
