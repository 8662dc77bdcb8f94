/*
 * Overrides only getName; it calls no addController and keeps ImageFilter's own apply.
 */
package presets;

import gpufilter.ImageFilter;

/** Leaves the image as it is: the filter drawn when nothing is selected. */
public final class PassthroughFilter extends ImageFilter {
    @Override
    public String getName() {
        return "PASSTHROUGH";
    }
}
