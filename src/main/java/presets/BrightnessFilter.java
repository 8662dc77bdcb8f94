/*
 * Brightens or darkens through a colour matrix whose last column adds the same offset to red,
 * green and blue.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** Adds level (-1..1) times full scale to each colour channel. */
public final class BrightnessFilter extends ImageFilter {
    public BrightnessFilter() {
        addController(0f, -1f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return "BRIGHTNESS";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        if (level == 0) {
            // At zero the source bitmap itself is returned.
            return source;
        }
        // Level 0.2 adds 51 to each channel.
        float offset = 255f * level;
        return applyMatrix(source, new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }
}
