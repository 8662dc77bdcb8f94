/*
 * Glide listener for the pick grid thumbnails.
 */
package app.media.pick;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Bitmap> {
    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide set the bitmap on the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // True marks the failure as handled, so Glide does not pass it on to the target and no
        // error drawable is set.
        return true;
    }
}
