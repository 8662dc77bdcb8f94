/*
 * Decodes the image at uri into a bitmap capped at size x size (2600 by default) and wraps it as a
 * drawable. It returns null when uri is unset or decoding throws IOException.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import app.graph.DrawableNode;
import image.BitmapUtil;

import java.io.IOException;

public final class DecodeEffect extends DrawableNode {
    public Context context;
    public Uri uri;
    public int size = 2600;
    /**
     * Holds the bitmap from the latest successful decode and is replaced on each createDrawable
     * call.
     */
    public Bitmap bitmap;
    public DecodeEffect(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public final Drawable createDrawable() {
        if (uri == null) return null;
        try {
            bitmap = BitmapUtil.loadScaledBitmap(context,uri,new Size(size,size));
            return new BitmapDrawable(context.getResources(),bitmap);
        } catch (IOException e) {
            Log.e("DecodeEffect","can not decode uri:"+uri,e);
            return null;
        }
    }
}
