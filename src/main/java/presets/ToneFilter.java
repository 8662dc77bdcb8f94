/*
 * Serves as the base of the curve looks: a preset's point lists become 256-entry tables at
 * construction, and each apply blends those tables with the identity by level and hands the three
 * results to applyCurves. SkinWhitenFilter uses the protected constructor to pass tables it has
 * already built.
 */
package presets;

import android.graphics.Bitmap;

import gpufilter.ImageFilter;

/**
 * A colour look given by one tone curve per channel, applied with strength level (0..1). The
 * numbered presets are BLACK_CAT (0), COOL (1), EVERGREEN (2), LATTE (3) and ROMANCE (4); their
 * curves are points (input, output, input, output ...) joined by straight lines.
 */
public class ToneFilter extends ImageFilter {
    private static final String[] NAMES = {"BLACK_CAT", "COOL", "EVERGREEN", "LATTE", "ROMANCE"};
    private static final int[][][] CURVES = {
            // dark and hard, a little blue in the shadows
            {{0, 0, 64, 40, 128, 110, 192, 200, 255, 255}, {0, 0, 64, 40, 128, 110, 192, 200, 255, 255}, {0, 10, 64, 48, 128, 120, 192, 205, 255, 255}},
            // blue lifted, red held back
            {{0, 0, 128, 110, 255, 235}, {0, 0, 255, 255}, {0, 20, 128, 150, 255, 255}},
            // green lifted
            {{0, 0, 128, 115, 255, 240}, {0, 10, 128, 145, 255, 255}, {0, 0, 128, 120, 255, 235}},
            // milky brown: lifted shadows, lowered blue highlights
            {{0, 40, 128, 150, 255, 245}, {0, 30, 128, 135, 255, 235}, {0, 20, 128, 115, 255, 210}},
            // rosy highlights
            {{0, 10, 128, 150, 255, 255}, {0, 0, 128, 125, 255, 240}, {0, 10, 128, 135, 255, 250}}};

    public final String name;
    /**
     * Holds the arrays passed in, not copies; SkinWhitenFilter passes the same array three times.
     */
    public final int[][] tables;

    public ToneFilter(int preset) {
        this(NAMES[preset], table(CURVES[preset][0]), table(CURVES[preset][1]), table(CURVES[preset][2]));
    }

    protected ToneFilter(String name, int[] red, int[] green, int[] blue) {
        this.name = name;
        this.tables = new int[][]{red, green, blue};
        addController(1f, 0f, 1f, 0.01f);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int[][] mixed = new int[3][256];
        for (int channel = 0; channel < 3; channel++) {
            for (int i = 0; i < 256; i++) {
                // At level 0.5, COOL's red maps 128 to 119, halfway from 128 to its curve's 110.
                mixed[channel][i] = clamp(i + (tables[channel][i] - i) * level);
            }
        }
        return applyCurves(source, mixed[0], mixed[1], mixed[2]);
    }

    /** The 256-entry table of a curve given by its points. */
    public static int[] table(int[] points) {
        int[] table = new int[256];
        // Point inputs must rise strictly within 0..255; entries outside the first and last inputs
        // stay 0.
        for (int p = 0; p + 2 < points.length; p += 2) {
            for (int i = points[p]; i <= points[p + 2]; i++) {
                // Both segments write a shared endpoint with the same value; for COOL's red, 64
                // gives 110 x 64 / 128 = 55.
                table[i] = clamp(points[p + 1] + (points[p + 3] - points[p + 1]) * (i - points[p]) / (float) (points[p + 2] - points[p]));
            }
        }
        return table;
    }
}
