/*
 * Adapts an ImageFilter to Glide. transform hands the work to the subclass's render. The disk
 * cache key, equality and hash are all derived from the filter's name alone, so transformations
 * whose filters share a name are treated as the same transformation.
 */
package gpufilter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that renders the image through a filter; equal for equal filter names. */
public abstract class FilterTransformation extends BitmapTransformation {
    public final ImageFilter filter;

    public FilterTransformation(ImageFilter filter) {
        this.filter = filter;
    }

    public abstract Bitmap render(Bitmap source, ImageFilter filter);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return render(toTransform, filter);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The prefix and the name are hashed as UTF-8 into Glide's key. Only the name enters the
        // key, so the level or controller values don't change it.
        messageDigest.update(("CloneableFilter_" + filter.getName()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both use only the name, which matches the cache key above.
        return o instanceof FilterTransformation && ((FilterTransformation) o).filter.getName().equals(filter.getName());
    }

    @Override
    public int hashCode() {
        return filter.getName().hashCode();
    }
}
