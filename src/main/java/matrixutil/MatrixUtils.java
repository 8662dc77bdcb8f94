/*
 * Reads a rotation angle back out of an android Matrix.
 */
package matrixutil;

import android.graphics.Matrix;

public final class MatrixUtils {

    private MatrixUtils() {
    }

    /** The rotation of matrix in degrees, in the sense of Matrix.postRotate. */
    public static float getRotation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // For postRotate(90) skew Y is 1 and scale X is 0, giving 90; results lie in -180..180.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
