/*
 * Darkens or tints image edges on the CPU: each pixel's distance from the centre sets how far it
 * mixes towards color, keeping alpha; VignettePinkFilter reuses it with another colour.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/**
 * Darkens towards the corners: a pixel is mixed with the colour by level times a smoothstep of its
 * distance from the centre, from 0.3 to 0.75 (texture coordinates, as GPUImage's vignette).
 */
public class VignetteBlackFilter extends ImageFilter {
    public final String name;
    public final int color;

    public VignetteBlackFilter() {
        this("VIGNETTE_BLACK", 0xFF000000);
    }

    protected VignetteBlackFilter(String name, int color) {
        this.name = name;
        this.color = color;
        addController(0.5f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = pixelsOf(source);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Coordinates are normalised per axis, so on a non-square image the region left
                // unchanged is an ellipse.
                float dx = (x + 0.5f) / w - 0.5f, dy = (y + 0.5f) / h - 0.5f;
                float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(dx * dx + dy * dy) - 0.3f) / 0.45f));
                // Near a corner the distance is about 0.707, t about 0.905 and the smoothstep
                // about 0.97, so level 0.5 mixes in almost half.
                float mix = level * t * t * (3 - 2 * t);
                int c = pixels[y * w + x];
                int pixel = c & 0xFF000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    pixel |= clamp((c >> shift & 0xFF) * (1 - mix) + (color >> shift & 0xFF) * mix) << shift;
                }
                pixels[y * w + x] = pixel;
            }
        }
        return bitmapOf(pixels, w, h);
    }
}
