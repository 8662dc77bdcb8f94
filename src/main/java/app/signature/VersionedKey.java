/*
 * Combines a cache key with an integer version. The digest is the wrapped key's bytes followed by
 * the version as four big-endian bytes, and equality needs both the version and the wrapped key to
 * match.
 */
package app.signature;

import app.transform.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtils;

public final class VersionedKey implements CacheKey {
    public final int version;
    public final CacheKey key;

    public VersionedKey(int version, CacheKey signature) {
        this.version = version;
        this.key = signature;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        key.updateDigest(digest);
        // 32 divided by 8 gives a 4-byte buffer, and ByteBuffer writes big-endian, so version 1
        // appends 00 00 00 01 after the wrapped key's bytes.
        digest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedKey) {
            final CacheKey other = ((VersionedKey) o).key;
            return version == ((VersionedKey) o).version && key.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(key, version);
    }
}
