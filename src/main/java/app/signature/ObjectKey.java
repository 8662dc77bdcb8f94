/*
 * Cache key wrapping a non-null object. Equality and hash delegate to that object, while the
 * digest hashes the bytes of its toString in CacheKey's charset, so two keys whose objects print
 * alike feed the same bytes to a digest.
 */
package app.signature;

import app.transform.CacheKey;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements CacheKey {

    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and updateDigest can dereference object
        // without checks.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
