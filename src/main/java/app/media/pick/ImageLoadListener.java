package app.media.pick;

import android.graphics.Bitmap;

import app.engine.LoadException;
import app.request.ImageRequestListener;

/**
 * Ready bitmaps are not used, and every load failure returns true.
 */
public final class ImageLoadListener implements ImageRequestListener<Bitmap> {
    @Override
    public final void onResourceReady(Object object) {
        Bitmap bitmap = (Bitmap) object;
    }

    @Override
    public final boolean onLoadFailed(LoadException exception) {
        return true;
    }
}
