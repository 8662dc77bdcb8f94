/*
 * Makes a radial zoom blur on the CPU, reading the source pixels and writing a new array, keeping
 * each pixel's alpha.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** Zoom blur: each pixel averages 8 samples on its line to the centre, spread over level (0..1) times 15% of the way. */
public final class ZoomFilter extends ImageFilter {
    public ZoomFilter() {
        addController(0.5f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return "ZOOM";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = pixelsOf(source);
        int[] out = new int[in.length];
        float cx = w / 2f, cy = h / 2f, spread = 0.15f * level / 8;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0;
                for (int k = 0; k < 8; k++) {
                    // Sample 0 is the pixel itself; at level 1, sample 7 sits at 1 - 7 x 0.01875,
                    // about 0.869 of the pixel's distance from the centre.
                    float f = 1 - k * spread;
                    // Truncation and the min keep samples inside the image for levels 0..1.
                    int sx = Math.min(w - 1, (int) (cx + (x - cx) * f)), sy = Math.min(h - 1, (int) (cy + (y - cy) * f));
                    int c = in[sy * w + sx];
                    r += c >> 16 & 0xFF;
                    g += c >> 8 & 0xFF;
                    b += c & 0xFF;
                }
                out[y * w + x] = (in[y * w + x] & 0xFF000000) | (r / 8) << 16 | (g / 8) << 8 | (b / 8);
            }
        }
        return bitmapOf(out, w, h);
    }
}
