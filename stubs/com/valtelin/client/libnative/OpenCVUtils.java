// Stand-in for com.valtelin.client.libnative.OpenCVUtils (native OpenCV, not available): a least-squares similarity transform between point sets.
package com.valtelin.client.libnative;

public class OpenCVUtils {
    private static final OpenCVUtils INSTANCE = new OpenCVUtils();

    public static OpenCVUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The rotation, uniform scale and translation that map the points of from onto those of to
     * with the least squared error (as cv::estimateAffinePartial2D). Both hold x,y pairs. Returns
     * the 2x3 matrix in row order: a, -b, tx, b, a, ty.
     */
    public float[] estimateAffine(double[] from, double[] to) {
        int n = Math.min(from.length, to.length) / 2;
        double fx = 0, fy = 0, tx = 0, ty = 0;
        for (int i = 0; i < n; i++) {
            fx += from[2 * i];
            fy += from[2 * i + 1];
            tx += to[2 * i];
            ty += to[2 * i + 1];
        }
        fx /= n;
        fy /= n;
        tx /= n;
        ty /= n;
        double dot = 0, cross = 0, norm = 0;
        for (int i = 0; i < n; i++) {
            double px = from[2 * i] - fx, py = from[2 * i + 1] - fy;
            double qx = to[2 * i] - tx, qy = to[2 * i + 1] - ty;
            dot += px * qx + py * qy;
            cross += px * qy - py * qx;
            norm += px * px + py * py;
        }
        double a = norm == 0 ? 1 : dot / norm;
        double b = norm == 0 ? 0 : cross / norm;
        return new float[]{(float) a, (float) -b, (float) (tx - a * fx + b * fy),
                (float) b, (float) a, (float) (ty - b * fx - a * fy)};
    }
}
