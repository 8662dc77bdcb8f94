/*
 * Implements skin beautifying in one pass on the CPU, combining a blur from GaussianFilter.blur
 * with SkinWhitenFilter.CURVE per colour channel and keeping alpha.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/**
 * Smooths and brightens skin: the image is blended with a light blur (half of it at level 1), then
 * lifted by half of SkinWhitenFilter's curve; level (0..1) scales both.
 */
public final class BeautyFilter extends ImageFilter {
    public BeautyFilter() {
        addController(1f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return "BEAUTY";
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = pixelsOf(source);
        // The radius grows with size, e.g. 5 for a 1000-pixel side, and is at least 1.
        int[] blurred = GaussianFilter.blur(pixels, w, h, Math.max(1, Math.max(w, h) / 200));
        float smooth = 0.5f * level, lift = 0.5f * level;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], b = blurred[i];
            int pixel = c & 0xFF000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int v = clamp((c >> shift & 0xFF) * (1 - smooth) + (b >> shift & 0xFF) * smooth);
                // At level 1, c = 100 and b = 120 give v = 110; CURVE[110] is about 153, so the
                // channel becomes about 131.
                pixel |= clamp(v + (SkinWhitenFilter.CURVE[v] - v) * lift) << shift;
            }
            pixels[i] = pixel;
        }
        return bitmapOf(pixels, w, h);
    }
}
