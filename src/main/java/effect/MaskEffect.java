/*
 * Produces a mask for the input image. The input is rasterized and handed, with the app's assets,
 * to the CFModNetDetector singleton. The resulting bitmap is wrapped in a MaskDrawable tied to the
 * history model. It returns null without input.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.graph.DrawableNode;
import com.valtelin.client.libnative.CFModNetDetector;
import image.DrawableUtils;
import mask.MaskDrawable;
import history.HistoryModel;

public final class MaskEffect extends DrawableNode {

    public Context context;
    public HistoryModel model;

    public MaskEffect(Context context,HistoryModel model) {
        super(model.nodes);
        this.context = context;
        this.model = model;
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = findDrawable("KEY_INPUT_FOR_MASK");
        if (input == null) return null;
        Log.d("MaskEffect","input "+input+" w:"+input.getIntrinsicWidth()+"h:"+input.getIntrinsicHeight());
        Bitmap inputBitmap = DrawableUtils.toBitmap(input);

        Bitmap bitmap = CFModNetDetector.getInstance().detect(inputBitmap,context.getAssets());
        // The MaskDrawable receives the input bitmap's width and height, not the detector
        // output's.
        return new MaskDrawable(bitmap,model,inputBitmap.getWidth(),inputBitmap.getHeight());
    }
}
