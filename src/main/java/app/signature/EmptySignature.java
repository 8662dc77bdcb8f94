/*
 * A cache key that adds nothing to a digest. toString gives a fixed name, equality is by
 * reference, and callers share the static instance.
 */
package app.signature;

import app.transform.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
