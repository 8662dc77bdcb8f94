/*
 * Lets a cache key feed its identity into a digest; CHARSET supplies UTF-8 for encoding strings.
 */
package app.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key: adds its identity to a digest. */
public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
