/*
 * Cuts the foreground out of an image. The image input becomes a bitmap and the mask input an
 * ALPHA_8 bitmap, and the mask is set on a MaskBitmapDrawable built over the image. It returns
 * null if either input is missing.
 */
package effect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.MaskBitmapDrawable;
import app.graph.DrawableNode;
import image.DrawableUtils;

public final class ForegroundEffect extends DrawableNode {
    public ForegroundEffect() {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = findDrawable("KEY_INPUT_IMAGE_FOR_FOREGROUND");
        Drawable mask = findDrawable("KEY_INPUT_MASK_FOR_FOREGROUND");
        if (input == null || mask == null) return null;
        Bitmap foreground = DrawableUtils.toBitmap(input);
        Log.d("ForegroundEffect","foreground w:"+foreground.getWidth()+" foreground h:"+foreground.getHeight());
        // ALPHA_8 stores only alpha, one byte per pixel, which is all a mask needs.
        Bitmap maskMap = DrawableUtils.toBitmapScaled(mask, Bitmap.Config.ALPHA_8,null);
        MaskBitmapDrawable drawable = new MaskBitmapDrawable(foreground);
        drawable.mask = maskMap;
        return drawable;
    }
}
