/*
 * Combines the foreground and background inputs into a new SimpleLayerDrawable, with bg first and
 * fg second in the layer array. It returns null unless both inputs are present.
 */
package effect;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;
import app.graph.DrawableNode;

public final class FgOverBgEffect extends DrawableNode {
    public FgOverBgEffect() {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {
        Drawable fg = findDrawable("KEY_INPUT_FG_FOR_FGOBG");
        Drawable bg = findDrawable("KEY_INPUT_BG_FOR_FGOBG");
        if (fg == null || bg == null) return null;
        Log.d("FgOverBgEffect","fg w:"+fg.getIntrinsicWidth()+" h:"+fg.getIntrinsicHeight()+" bounds:"+fg.getBounds());
        Log.d("FgOverBgEffect","bg w:"+bg.getIntrinsicWidth()+" h:"+bg.getIntrinsicHeight()+" bounds:"+bg.getBounds());
        return new SimpleLayerDrawable(new Drawable[]{bg,fg});
    }
}
