package transform;

import android.content.Context;

import app.transform.Transformation;

import resource.SakuraFilter;

import java.security.MessageDigest;

/**
 * Returns the exact resource passed in regardless of width and height.
 *
 * @param <T> The type of the resource.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
  /**
   * Holds no state, so one raw-typed instance serves every T.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

  @Override
  public SakuraFilter<T> transform(Context context,
      SakuraFilter<T> resource,
      int outWidth,
      int outHeight) {
    return resource;
  }

  /**
   * Writes nothing into the digest, because the resource comes back unchanged.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
