package transform;

import android.content.Context;

import app.transform.Transformation;

import com.bumptech.glide.load.engine.Resource;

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
  public Resource<T> transform(Context context,
      Resource<T> resource,
      int outWidth,
      int outHeight) {
    return resource;
  }

  /**
   * Writes nothing into the digest, because the resource comes back unchanged.
   */
  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }
}
