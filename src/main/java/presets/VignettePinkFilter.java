/*
 * Reuses the vignette with a pink mixing colour and its own name.
 */
package presets;

/** The vignette in pink. */
public final class VignettePinkFilter extends VignetteBlackFilter {
    public VignettePinkFilter() {
        super("VIGNETTE_PINK", 0xFFFF8FB0);
    }
}
