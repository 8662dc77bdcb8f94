/*
 * Changes contrast with a colour matrix that scales each channel by level and shifts it so
 * mid-grey stays fixed.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** Scales each channel's distance from mid-grey by level (0..2, 1 = unchanged). */
public final class ContrastFilter extends ImageFilter {
    public ContrastFilter() {
        addController(1f, 0f, 2f, 0.01f);
    }

    @Override
    public String getName() {
        return "CONTRAST";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        if (level == 1) {
            return source;
        }
        float c = level;
        // At level 1.5 the offset is -63.75, so 200 becomes 236.25 while 127.5 stays 127.5.
        float offset = 127.5f * (1 - c);
        return applyMatrix(source, new float[]{
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0});
    }
}
