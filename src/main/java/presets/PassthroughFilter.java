package presets;

import gpufilter.BitmapSource;

/** Leaves the image as it is: the filter drawn when nothing is selected. */
public final class PassthroughFilter extends BitmapSource {
    @Override
    public String getName() {
        return "PASSTHROUGH";
    }
}
