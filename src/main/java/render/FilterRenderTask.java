/*
 * A Callable that runs one ImageFilter over a snapshot of the renderer's image, first scaling the
 * image to the requested size when needed.
 */
package render;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import gpufilter.ImageFilter;

/** Renders the renderer's image, scaled to width x height, through one filter. */
public final class FilterRenderTask implements Callable<Bitmap> {
    public final ImageFilter filter;
    public final Bitmap image;
    public final int width;
    public final int height;

    /** The image is taken when the task is made, so a later setImage does not change this render. */
    public FilterRenderTask(GpuRenderer renderer, ImageFilter filter, int width, int height) {
        this.filter = filter;
        this.image = renderer.image;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap call() {
        // The image is scaled only when its size differs. For example, a 1000x800 image requested
        // at 500x400 is scaled with filtering to a new 500x400 bitmap, while an exact match is
        // passed through unchanged.
        Bitmap input = image.getWidth() == width && image.getHeight() == height
                ? image : Bitmap.createScaledBitmap(image, width, height, true);
        return filter.apply(input);
    }
}
