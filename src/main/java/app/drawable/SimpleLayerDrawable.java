/*
 * Stacks drawables in array order, so later layers paint over earlier ones. The intrinsic size is
 * taken from one layer picked by sizeMode (1 first, 2 last, and the constructor sets 2), and every
 * enabled layer is drawn onto that size from the canvas origin. A layer with a negative size is
 * stretched through its bounds, a layer that matches exactly is drawn as is, and any other layer
 * is scaled with a matrix. The size is not recomputed when layers change unless
 * updateIntrinsicSize is called again.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class SimpleLayerDrawable extends Drawable
{
    public static final class Layer
    {
        /**
         * Disabled layers are skipped when drawing but still count when updateIntrinsicSize picks
         * the first or last layer.
         */
        public boolean enabled;
        public Drawable drawable;

        public Layer(Drawable drawable)
        {
            this.drawable = drawable;
            this.enabled = true;
        }

        public final int getWidth()
        {
            // A layer without a drawable reports 0 and is never drawn.
            return drawable != null ? drawable.getIntrinsicWidth() : 0;
        }

        public final int getHeight()
        {
            return drawable != null ? drawable.getIntrinsicHeight() : 0;
        }
    }

    public ArrayList<Layer> layers = new ArrayList<>();
    public int width = 0, height = 0;
    /**
     * 1 sizes from the first layer and 2 from the last. Any other value leaves the size unchanged
     * and makes draw paint nothing.
     */
    public int sizeMode = 2;

    public SimpleLayerDrawable(Drawable[] layers)
    {
        for (int i = 0; i < layers.length; i++) {
            Layer layer = new Layer(layers[i]);
            this.layers.add(layer);
        }
        sizeMode = 2;
        this.updateIntrinsicSize();
    }

    public final void drawLayers(Canvas canvas)
    {
        // The target starts at the origin, not at getBounds, so this drawable's bounds do not
        // place its layers.
        RectF canvasRect = new RectF(0, 0, width, height);

        Iterator<Layer> layers = this.layers.iterator();

        while (layers.hasNext()) {
            Layer layer = layers.next();

            if (layer.drawable != null) {
                Log.d("SimpleLayerDrawable", "child " + layer.drawable);

                if (!layer.enabled) {
                    continue;
                }

                // Layers without a usable size fill the whole drawable
                if (layer.getHeight() < 0 || layer.getWidth() < 0) {
                    layer.drawable.setBounds(new Rect(0, 0, width, height));
                    layer.drawable.draw(canvas);
                    continue;
                }

                // An exact size match needs no transform, so the layer is drawn with bounds equal
                // to its intrinsic size.
                if (layer.getHeight() == height && layer.getWidth() == width) {
                    Log.d("SimpleLayerDrawable", "draw layer size:"+ layer.drawable.getIntrinsicWidth());
                    layer.drawable.setBounds(new Rect(0, 0, layer.drawable.getIntrinsicWidth(), layer.drawable.getIntrinsicHeight()));
                    layer.drawable.draw(canvas);
                    continue;
                }

                Matrix matrix = new Matrix();
                RectF sourceRect = new RectF(0, 0, layer.getWidth(), layer.getHeight());


                // Bounds are kept at the layer's intrinsic size, so only the matrix does the
                // scaling.
                layer.drawable.setBounds(new Rect(0, 0, layer.drawable.getIntrinsicWidth(), layer.drawable.getIntrinsicHeight()));

                // FILL scales each axis on its own. For example, a 200x100 layer on a 400x400 area
                // is scaled 2 times across and 4 times down. setRectToRect returns false for an
                // empty source, such as a 0x0 layer, and that layer is skipped with an error log.
                if (matrix.setRectToRect(sourceRect, canvasRect, Matrix.ScaleToFit.FILL)) {
                    Log.d("SimpleLayerDrawable", "draw layer " + "set bounds " + sourceRect + " target " + canvasRect);
                    Log.d("SimpleLayerDrawable", "matrix:" + matrix);
                    canvas.save();
                    canvas.concat(matrix);
                    layer.drawable.draw(canvas);
                    canvas.restore();
                } else {
                    Log.e("SimpleLayerDrawable", "map failed src:" + sourceRect + " dst:" + canvasRect);
                }
            }
        }
    }

    public final void draw(Canvas canvas)
    {
        // With no layers there is nothing to draw.
        if (this.layers.size() < 1) {
            return;
        }

        switch (this.sizeMode) {
            case 1:
            case 2: {
                this.drawLayers(canvas);
                return;
            }
        }
    }

    public final void updateIntrinsicSize()
    {
        if (this.layers.size() < 1) {
            return;
        }

        // The default branch returns before layer is used, so layer is non-null when width and
        // height are read.
        Layer layer = null;
        switch (this.sizeMode) {
            default: {
                return;
            }
            case 1: {
                layer = this.layers.get(0);
                break;
            }
            case 2: {
                layer = this.layers.get(this.layers.size() - 1);
                break;
            }
        }

        width = layer.getWidth();
        height = layer.getHeight();
    }

    public final int getIntrinsicWidth() { return width; }

    public final int getIntrinsicHeight() { return height; }

    public final void setAlpha(int alpha) { }

    public final void setColorFilter(ColorFilter colorFilter) { }

    /**
     * 0 equals PixelFormat.UNKNOWN.
     */
    public final int getOpacity() { return 0; }
}
