/*
 * Blurs a bitmap on the CPU, and BeautyFilter also calls blur directly. blur alternates two
 * buffers through a horizontal then a vertical box pass, three times, and box keeps a sliding sum,
 * so a pass costs the same whatever the radius.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/** Blurs with a radius of level (0..1) times a 50th of the longer side, rounded up; three box passes approximate a Gaussian. */
public final class GaussianFilter extends ImageFilter {
    public GaussianFilter() {
        addController(0.5f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return "GAUSSIAN";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        // A 1000x800 image at level 0.5 gives radius 10; level 0 gives 0, which leaves the pixels
        // unblurred.
        int radius = (int) Math.ceil(level * Math.max(w, h) / 50f);
        return bitmapOf(blur(pixelsOf(source), w, h, radius), w, h);
    }

    /** Three horizontal and vertical box passes of the given radius over the colour channels. */
    public static int[] blur(int[] pixels, int w, int h, int radius) {
        if (radius < 1) {
            // Below radius 1 the input array itself is returned, not a copy.
            return pixels;
        }
        // Cloning leaves the caller's array untouched; each vertical pass writes back into a,
        // which holds the result.
        int[] a = pixels.clone(), b = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            box(a, b, w, h, 1, w, radius);
            box(b, a, h, w, w, 1, radius);
        }
        return a;
    }

    /** Averages each line (pixels step apart, lines lineStep apart) over a sliding window of 2 radius + 1. */
    private static void box(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int r = 0, g = 0, b = 0, n = 0;
            // The window starts with the first radius pixels; the loop below adds pixel i + radius
            // before writing pixel i.
            for (int k = 0; k < Math.min(length, radius); k++) {
                int c = in[base + k * step];
                r += c >> 16 & 0xFF;
                g += c >> 8 & 0xFF;
                b += c & 0xFF;
                n++;
            }
            for (int i = 0; i < length; i++) {
                if (i + radius < length) {
                    int c = in[base + (i + radius) * step];
                    r += c >> 16 & 0xFF;
                    g += c >> 8 & 0xFF;
                    b += c & 0xFF;
                    // n counts only pixels inside the line, so edge pixels average fewer samples
                    // instead of padding.
                    n++;
                }
                if (i - radius - 1 >= 0) {
                    int c = in[base + (i - radius - 1) * step];
                    r -= c >> 16 & 0xFF;
                    g -= c >> 8 & 0xFF;
                    b -= c & 0xFF;
                    n--;
                }
                // Integer division truncates each average, and alpha comes from the pixel's own
                // value.
                out[base + i * step] = (in[base + i * step] & 0xFF000000) | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
