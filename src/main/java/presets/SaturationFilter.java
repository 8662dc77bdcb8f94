/*
 * Adjusts saturation with a colour matrix that blends each channel with the luminance from weights
 * 0.213, 0.715 and 0.072.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** Moves each pixel from its grey (level 0) through itself (1) to twice as colourful (2). */
public final class SaturationFilter extends ImageFilter {
    public SaturationFilter() {
        addController(1f, 0f, 2f, 0.01f);
    }

    @Override
    public String getName() {
        return "SATURATION";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        if (level == 1) {
            // Level 1 returns the source bitmap itself.
            return source;
        }
        float s = level;
        // At level 0 every row becomes those weights, so pure red 255 turns into grey near 54 on
        // all channels.
        float r = 0.213f * (1 - s), g = 0.715f * (1 - s), b = 0.072f * (1 - s);
        return applyMatrix(source, new float[]{
                r + s, g, b, 0, 0,
                r, g + s, b, 0, 0,
                r, g, b + s, 0, 0,
                0, 0, 0, 1, 0});
    }
}
