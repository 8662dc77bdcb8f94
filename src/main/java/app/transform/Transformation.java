/*
 * Transformation of a Resource to a target width and height that is also a cache key, returning
 * the resulting resource.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends CacheKey {
	Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
