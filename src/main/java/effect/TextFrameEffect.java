/*
 * Wraps the input in an AnnotatedDrawable that draws in the theme's accent color with four text
 * entries read from the owner's live data. When no array is stored, a default of four nulls is
 * passed instead.
 */
package effect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import app.drawable.AnnotatedDrawable;
import app.graph.DrawableNode;
import com.valtelin.client.app_id_photo.cn.R;
import viewmodel.TextFrameEffectModel;

public final class TextFrameEffect extends DrawableNode {
    public TextFrameEffectModel model;
    public Context context;

    public TextFrameEffect(TextFrameEffectModel model, Context context) {
        super(model.nodes);
        this.model = model;
        this.context = context;
    }
    @Override
    public final Drawable createDrawable() {
        Drawable input = findDrawable("FrameEffect.INPUT");
        String[] textFrame = model.owner.getLiveData("TextFrameEffectModel.KEY_TEXT_FRAME", new String[]{
                null,null,null,null
        }).getValue();
        int frameColor = getColorAccent(context);
        Log.d("TextFrameEffect","frameColor: "+Integer.toHexString(frameColor));
        return new AnnotatedDrawable(input,frameColor,textFrame[0],textFrame[1],textFrame[2],textFrame[3]);
    }

    /**
     * Looks up colorAccent on the current theme with references resolved, so value.data is
     * expected to hold the final color int.
     */
    private int getColorAccent(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent,value,true);
        return value.data;
    }
}
