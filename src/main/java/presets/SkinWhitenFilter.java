/*
 * Builds one shared brightening table and passes it to ToneFilter as all three channel curves.
 */
package presets;

/** Whitens with a log curve on every channel: v -> log(v (B - 1) + 1) / log(B), B = 4, on 0..1. */
public final class SkinWhitenFilter extends ToneFilter {
    public SkinWhitenFilter() {
        super("SKIN_WHITEN", CURVE, CURVE, CURVE);
    }

    public static final int[] CURVE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            // The ends stay fixed at 0 and 255, while 64 rises to about 103.
            CURVE[i] = clamp(255 * (float) (Math.log(i / 255.0 * 3 + 1) / Math.log(4)));
        }
    }
}
