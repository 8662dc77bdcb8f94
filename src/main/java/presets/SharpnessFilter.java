/*
 * Sharpens on the CPU by applying the kernel to each colour channel of every pixel into a new
 * array, keeping alpha; negative levels soften instead.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** A 3x3 sharpen kernel: the centre weighs 1 + 4 level, its four neighbours -level each (level -4..4). */
public final class SharpnessFilter extends ImageFilter {
    public SharpnessFilter() {
        addController(0f, -4f, 4f, 0.01f);
    }

    @Override
    public String getName() {
        return "SHARPNESS";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        if (level == 0) {
            // Level 0 returns the source bitmap itself and skips the loop.
            return source;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] in = pixelsOf(source);
        int[] out = new int[in.length];
        float s = level;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                // Edge pixels reuse themselves for missing neighbours, so borders need no special
                // case.
                int up = in[Math.max(y - 1, 0) * w + x], down = in[Math.min(y + 1, h - 1) * w + x];
                int left = in[y * w + Math.max(x - 1, 0)], right = in[y * w + Math.min(x + 1, w - 1)];
                int pixel = c & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = (up >> shift & 0xFF) + (down >> shift & 0xFF) + (left >> shift & 0xFF) + (right >> shift & 0xFF);
                    // At level 1, a channel of 100 with neighbours of 80 each gives 500 - 320 =
                    // 180.
                    pixel |= clamp((c >> shift & 0xFF) * (1 + 4 * s) - sum * s) << shift;
                }
                out[y * w + x] = pixel;
            }
        }
        return bitmapOf(out, w, h);
    }
}
