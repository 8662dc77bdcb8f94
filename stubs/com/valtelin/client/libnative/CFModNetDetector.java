// Stand-in for com.valtelin.client.libnative.CFModNetDetector (native MODNet portrait matting, not available): a matte from each pixel's colour distance to the photo's border colour.
package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

public class CFModNetDetector {
    /** Longest side of the matte; the caller stretches it to the input's size. */
    private static final int MATTE_SIZE = 256;
    /** Colour distances (RGB, 0..441) below LOW are background, above HIGH person, ramped between. */
    private static final float LOW = 40f;
    private static final float HIGH = 90f;

    private static volatile CFModNetDetector instance;

    public static CFModNetDetector getInstance() {
        if (instance == null) {
            synchronized (CFModNetDetector.class) {
                if (instance == null) {
                    instance = new CFModNetDetector();
                }
            }
        }
        return instance;
    }

    /** Alpha of the returned bitmap: 255 keeps the person, 0 is background. The model assets are not read. */
    public Bitmap detect(Bitmap input, AssetManager assets) {
        float scale = Math.min(1f, (float) MATTE_SIZE / Math.max(input.getWidth(), input.getHeight()));
        int w = Math.max(1, Math.round(input.getWidth() * scale));
        int h = Math.max(1, Math.round(input.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(input, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The background colour is the median colour along the photo's border (the person may touch
        // it): its opaque pixels at the edge or beside the transparent margin where the crop runs
        // past the photo; the whole edge where none is opaque.
        int[][] border = new int[3][w * h];
        int count = 0;
        for (int pass = 0; pass < 2 && count == 0; pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = pixels[y * w + x];
                    boolean edge = x == 0 || y == 0 || x == w - 1 || y == h - 1;
                    if (pass == 1 ? edge : Color.alpha(c) == 255 && (edge || Color.alpha(pixels[y * w + x - 1]) < 255
                            || Color.alpha(pixels[y * w + x + 1]) < 255 || Color.alpha(pixels[(y - 1) * w + x]) < 255
                            || Color.alpha(pixels[(y + 1) * w + x]) < 255)) {
                        border[0][count] = Color.red(c);
                        border[1][count] = Color.green(c);
                        border[2][count] = Color.blue(c);
                        count++;
                    }
                }
            }
        }
        float br = median(border[0], count), bg = median(border[1], count), bb = median(border[2], count);
        int[] matte = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float dr = Color.red(c) - br, dg = Color.green(c) - bg, db = Color.blue(c) - bb;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            float alpha = Math.max(0f, Math.min(1f, (distance - LOW) / (HIGH - LOW)));
            matte[i] = Math.round(alpha * 255) << 24;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(matte, 0, w, 0, 0, w, h);
        return result;
    }

    private static float median(int[] values, int count) {
        int[] sorted = java.util.Arrays.copyOf(values, count);
        java.util.Arrays.sort(sorted);
        return sorted[count / 2];
    }
}
