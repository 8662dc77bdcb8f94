/*
 * A Callable that runs a FilterList over the renderer's image. The image is captured in the
 * constructor, so a later setImage on the renderer does not change this task's input.
 */
package render;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import gpufilter.FilterList;

/** Renders the renderer's image through the whole filter chain, at the image's size. */
public final class ControllerRenderTask implements Callable<Bitmap> {
    public final FilterList chain;
    public final Bitmap image;

    public ControllerRenderTask(GpuRenderer renderer, FilterList chain) {
        this.chain = chain;
        this.image = renderer.image;
    }

    @Override
    public Bitmap call() {
        return chain.apply(image);
    }
}
