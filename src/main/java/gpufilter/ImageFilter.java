/*
 * Base for filters that are also GPUImage filters and controller listeners. A subclass names
 * itself, may add one controller whose changes land in level, and overrides apply to filter
 * bitmaps. The static helpers read a bitmap's pixels as ARGB ints, run a colour matrix or
 * per-channel tables over them, and build a new ARGB_8888 bitmap, clamping each channel to 0..255.
 * prepare, pause and resume map onto GPUImage's init and destroy.
 */
package gpufilter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A named image filter with adjustable controllers. On the GL thread it is a GPUImage filter; the
 * render tasks run {@link #apply} on the bitmap's pixels, so a filter shows wherever it runs.
 */
public abstract class ImageFilter extends GPUImageFilter implements ControllerListener, Cloneable {
    /**
     * Starts empty, so a filter without a controller returns an empty array rather than null.
     */
    public FilterController[] controllers = new FilterController[0];
    /** The value of the filter's controller, as last received from it. */
    public float level;

    /** The registry name: lookups, selections and cache keys use it. */
    public abstract String getName();

    public FilterController[] getControllers() {
        return controllers;
    }

    /** Gives the filter its controller; level starts at the default. */
    protected final void addController(float defaultValue, float minValue, float maxValue, float stepValue) {
        // Replaces the array with a single controller that reports back to this filter, so a
        // second call drops the first controller.
        controllers = new FilterController[]{new FilterController(defaultValue, minValue, maxValue, stepValue, this)};
        level = defaultValue;
    }

    @Override
    public void onValueChanged(FilterController controller, float value) {
        // The controller calls this on every change, and level is the only state it touches.
        level = value;
    }

    /**
     * ifNeedInit builds the GL program only if it isn't built yet, so repeated calls do nothing
     * more.
     */
    public void prepare() {
        ifNeedInit();
    }

    /** Frees the GL program, if one was built. */
    public void release() {
        // Checking isInitialized keeps destroy from running on a program that was never built or
        // was already freed.
        if (isInitialized()) {
            destroy();
        }
    }

    public void pause() {
        release();
    }

    public void resume() {
        prepare();
    }

    /** Returns true if the output size changed. */
    public boolean onSizeChanged(int width, int height) {
        // Nothing happens for the current size: 1080x1440 given twice returns true, then false.
        if (width == getOutputWidth() && height == getOutputHeight()) {
            return false;
        }
        onOutputSizeChanged(width, height);
        return true;
    }

    /** A copy that shares the controllers but keeps its own level from now on. */
    public ImageFilter cloneFilter() throws CloneNotSupportedException {
        // clone is a shallow copy, so the controllers array is shared, and those controllers still
        // report their changes to the filter that was cloned.
        return (ImageFilter) clone();
    }

    /** Returns the source filtered into a new bitmap, or the source itself where the filter leaves it as it is. */
    public Bitmap apply(Bitmap source) {
        return source;
    }

    public static int[] pixelsOf(Bitmap bitmap) {
        // getPixels with a stride equal to the width packs the rows back to back, row by row from
        // the top left. The array holds width times height ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    public static Bitmap bitmapOf(int[] pixels, int width, int height) {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static int clamp(float value) {
        // Rounds to the nearest value: 254.6 gives 255 and -3 gives 0.
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    /** Moves a 4x5 colour matrix (as android.graphics.ColorMatrix lays it out) from identity by amount. */
    public static float[] towards(float[] matrix, float amount) {
        // The diagonal of a 4x5 matrix sits at indices 0, 6, 12 and 18, exactly where i % 6 == 0.
        // Amount 0 gives the identity, 1 gives the matrix itself, and 0.5 gives the halfway point.
        float[] result = new float[20];
        for (int i = 0; i < 20; i++) {
            float identity = i % 6 == 0 ? 1f : 0f;
            result[i] = identity + (matrix[i] - identity) * amount;
        }
        return result;
    }

    /** Applies a 4x5 colour matrix to every pixel; offsets are on the 0..255 scale. */
    public static Bitmap applyMatrix(Bitmap source, float[] m) {
        int[] pixels = pixelsOf(source);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Alpha is read with >>> so that it stays in 0..255 instead of turning negative.
            float a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            // Each output channel is its row of five: four weights times r, g, b and a, plus an
            // offset. The alpha row (indices 15 to 19) goes to the top byte. For example, the row
            // {0.5, 0, 0, 0, 10} on red 200 gives 110.
            pixels[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        // The result is always a new bitmap, and the source is left as it was.
        return bitmapOf(pixels, source.getWidth(), source.getHeight());
    }

    /** Maps each colour channel through its 256-entry table; alpha is kept. */
    public static Bitmap applyCurves(Bitmap source, int[] red, int[] green, int[] blue) {
        int[] pixels = pixelsOf(source);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Each table needs 256 entries, each in 0..255. A larger entry would spill into the
            // neighbouring channel's bits.
            pixels[i] = (c & 0xFF000000) | red[(c >> 16) & 0xFF] << 16 | green[(c >> 8) & 0xFF] << 8 | blue[c & 0xFF];
        }
        return bitmapOf(pixels, source.getWidth(), source.getHeight());
    }
}
