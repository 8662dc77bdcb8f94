/*
 * Builds the background layer from the model's selected id. It returns one of three things: the
 * origin input fitted to the size reference, an image decoded from a Uri and placed by a stored
 * relative rectangle, or a flat color from a ColorLabel. Fitting sizes the result to the size
 * reference's intrinsic width and height through FitDrawable. The origin input is returned
 * unchanged when decoding throws or the stored background is neither a Uri nor a ColorLabel.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;

import app.drawable.FitDrawable;
import app.graph.DrawableNode;
import data.ColorLabel;
import util.RectMath;
import image.BitmapUtil;
import viewmodel.BackgroundEffectModel;

import java.io.IOException;

public final class BackgroundEffect extends DrawableNode {

    public Context context;
    public BackgroundEffectModel model;

    public BackgroundEffect(Context context, BackgroundEffectModel model) {
        super(model.nodes);
        this.model = model;
        this.context = context;
    }

    @Override
    public final Drawable createDrawable() {
        String selectedBgId = model.getData().getValue();
        Drawable origin = findDrawable("KEY_INPUT_ORIGIN");
        if ("ID_ORIGIN".equals(selectedBgId)) {
            return fitDrawable(origin, new RectF(0, 0, 1, 1));
        } else {
            Parcelable bg = model.owner.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA",BackgroundEffectModel.DEFAULT_BG_DATA).getValue();
            if (bg instanceof Uri) {
                RectF relativeRect = model.owner.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT",BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
                Uri uri = (Uri) bg;
                try {
                    // Decoding is capped at 2000x2000. On IOException the error is logged and the
                    // unfitted origin input is returned.
                    Bitmap bitmap = BitmapUtil.loadScaledBitmap(context,uri,new Size(2000,2000));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
                    return fitDrawable(bitmapDrawable,relativeRect);
                } catch (IOException e) {
                    Log.e("BackgroundEffect","decode error",e);
                    return origin;
                }
            } else if (bg instanceof ColorLabel) {
                ColorLabel label = (ColorLabel) bg;
                return new ColorDrawable(label.color);
            }
        }
        return origin;
    }

    /**
     * Without a size-reference input the drawable comes back untouched. Otherwise the output has
     * the reference's intrinsic size. A relativeRect equal to the default constant center-crops
     * the source into that area. Any other rect is converted to absolute coordinates against the
     * reference.
     */
    public final Drawable fitDrawable(Drawable drawable, RectF relativeRect) {
        Drawable ref = findDrawable("KEY_INPUT_SIZE_REFERENCE");
        if (ref == null) return drawable;
        int w = ref.getIntrinsicWidth();
        int h = ref.getIntrinsicHeight();
        RectF refRect = new RectF(0,0,w,h);
        RectF srcRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dstRect;
        if (BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(relativeRect)) {
            dstRect = RectMath.centerCrop(srcRect,refRect);
        } else {
            dstRect = RectMath.toAbsolute(relativeRect,refRect);
        }
        return new FitDrawable(drawable,dstRect,w,h);
    }
}
