/*
 * Gathers the inputs keyed KEY_INPUT_FOR_HOLDER_0 up to lastIndex into one SimpleLayerDrawable
 * that persists across calls, so getDrawable returns the same instance. Missing inputs are
 * skipped, which shifts later inputs down to fill the gap. Existing layers are overwritten in
 * order and extra inputs are appended as new layers.
 */
package effect;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;
import app.graph.DrawableNode;

import java.util.ArrayList;
import java.util.List;

public final class DrawableHolderEffect extends DrawableNode {

    public SimpleLayerDrawable layers;

    /**
     * At -1 the loop reads no inputs; set it to the highest holder input index to be collected.
     */
    public int lastIndex = -1;

    public DrawableHolderEffect(Drawable first) {
        super(null);
        layers = new SimpleLayerDrawable(new Drawable[] {first});
    }

    @Override
    public final Drawable createDrawable() {
        Log.d("DrawableHolderEffect2","before apply final");
        List<Drawable> drawables = new ArrayList<Drawable>();
        for (int i = 0; i <= lastIndex; i++) {
            Drawable input = findDrawable("KEY_INPUT_FOR_HOLDER_"+i);
            if (input != null) {
                drawables.add(input);
            }
        }
        Drawable[] inputs = drawables.toArray(new Drawable[0]);
        for (int i = 0; i < inputs.length; i++) {
            Drawable input = inputs[i];
            // The layer list only grows. When there are fewer inputs than layers, the remaining
            // layers keep their previous drawables.
            if (i >= layers.layers.size()) {
                layers.layers.add(new SimpleLayerDrawable.Layer(input));
                layers.updateIntrinsicSize();
                continue;
            }
            if (i >= layers.layers.size()) {
                throw new IllegalStateException("index " + i + " out of range total layers: " + layers.layers.size());
            }
            layers.layers.get(i).drawable = input;
            layers.updateIntrinsicSize();
        }
        Log.d("DrawableHolderEffect2","holder drawable w:"+layers.width+" h:"+layers.height+" output:"+layers);
        return layers;
    }

    @Override
    public final Drawable getDrawable() {
        return layers;
    }
}
