/*
 * Supplies a fixed diagonal colour matrix with offsets to ColorMatrixFilter.
 */
package presets;

/** The SAKURA look: pink: reds and blues lifted, greens a little lower. */
public final class SakuraFilter extends ColorMatrixFilter {
    public SakuraFilter() {
        super("SAKURA", new float[]{1.0f, 0, 0, 0, 20, 0, 0.92f, 0, 0, 5, 0, 0, 1.0f, 0, 18, 0, 0, 0, 1, 0});
    }
}
