/*
 * Serves as the base of the matrix looks: subclasses pass a name and a 20-value matrix to the
 * protected constructor, and apply hands the matrix and level to towards and the result to
 * applyMatrix.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/**
 * A colour look given by a 4x5 colour matrix (as android.graphics.ColorMatrix lays it out), applied
 * with strength level (0..1). The numbered presets are ANTIQUE (0), WHITE_CAT (1) and EMERALD (2).
 */
public class ColorMatrixFilter extends ImageFilter {
    private static final String[] NAMES = {"ANTIQUE", "WHITE_CAT", "EMERALD"};
    /**
     * Row sums above 1, as in sepia's red row, can push bright channels past full scale.
     */
    private static final float[][] MATRICES = {
            // sepia
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            // bright and cool, slightly pale
            {0.85f, 0.1f, 0.05f, 0, 25, 0.05f, 0.9f, 0.05f, 0, 25, 0.05f, 0.1f, 0.85f, 0, 35, 0, 0, 0, 1, 0},
            // green-teal
            {0.8f, 0, 0, 0, 0, 0.1f, 1f, 0.1f, 0, 10, 0, 0.1f, 0.9f, 0, 5, 0, 0, 0, 1, 0}};

    public final String name;
    /**
     * Holds the array passed in, not a copy, so instances of one preset share the static rows.
     */
    public final float[] matrix;

    public ColorMatrixFilter(int preset) {
        this(NAMES[preset], MATRICES[preset]);
    }

    protected ColorMatrixFilter(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
        addController(1f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        return applyMatrix(source, towards(matrix, level));
    }
}
