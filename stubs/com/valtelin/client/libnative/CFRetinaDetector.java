// Stand-in for com.valtelin.client.libnative.CFRetinaDetector (the maker's native face detector, not available): finds skin-toned blobs.
package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects faces as skin-toned regions of a downscaled copy of the photo. Each row is
 * {left, top, right, bottom (fractions of the image), angle in degrees}; largest face first.
 */
public class CFRetinaDetector {
    public static CFRetinaDetector instance;

    private static final int MAX_SIDE = 160;

    public CFRetinaDetector() {
    }

    public double[][] detect(Bitmap bitmap, AssetManager assets) {
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            skin[i] = isSkin(pixels[i]);
        }

        List<double[]> faces = new ArrayList<>();
        List<Integer> areas = new ArrayList<>();
        int[] queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            // Flood-fill one region, collecting its box and moments.
            int head = 0, tail = 0, area = 0;
            int minX = w, minY = h, maxX = -1, maxY = -1;
            double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w, y = p / w;
                area++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                sx += x;
                sy += y;
                sxx += (double) x * x;
                syy += (double) y * y;
                sxy += (double) x * y;
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            int boxW = maxX - minX + 1, boxH = maxY - minY + 1;
            double fill = area / (double) (boxW * boxH);
            double aspect = boxH / (double) boxW;
            // A face is a compact, roughly upright oval of at least 1% of the image.
            if (area < 0.01 * w * h || fill < 0.4 || aspect < 0.6 || aspect > 2.2) {
                continue;
            }
            double mx = sx / area, my = sy / area;
            double mu20 = sxx / area - mx * mx, mu02 = syy / area - my * my, mu11 = sxy / area - mx * my;
            // Tilt of the region's long axis from the vertical.
            double angle = Math.toDegrees(0.5 * Math.atan2(2 * mu11, mu20 - mu02)) - 90.0;
            if (angle <= -90.0) {
                angle += 180.0;
            }
            if (Math.abs(mu20 - mu02) < 1e-6 && Math.abs(mu11) < 1e-6) {
                angle = 0.0;
            }
            double[] row = {minX / (double) w, minY / (double) h, (maxX + 1) / (double) w, (maxY + 1) / (double) h, angle};
            int index = 0;
            while (index < areas.size() && areas.get(index) >= area) {
                index++;
            }
            faces.add(index, row);
            areas.add(index, area);
        }
        return faces.toArray(new double[0][]);
    }

    /** Skin tone test in YCbCr. */
    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        double y = 0.299 * r + 0.587 * g + 0.114 * b;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return y > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
