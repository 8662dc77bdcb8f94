/*
 * A typed option identified by a string key, with a default value and an updater that writes the
 * option into a cache-key digest. Identity is the key alone: equals and hashCode ignore the
 * default and the updater, so two options with the same key are treated as one. keyBytes caches
 * the encoded key and is filled in lazily by Options when digests are computed.
 */
package app.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
	// Updater that adds nothing to the digest.
	public static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
		@Override
		public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {}
	};
	public final T defaultValue;
	public final String key;
	public final CacheKeyUpdater<T> updater;

	/**
	 * volatile so bytes set lazily by one thread are seen by others; if two threads race, both
	 * encode the same key with the same charset.
	 */
	public volatile byte[] keyBytes;

	public interface CacheKeyUpdater<T> {
		void update(byte[] keyBytes, T value, MessageDigest messageDigest);
	}

	public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
		// TextUtils.isEmpty is true for null as well, so a null key fails with this message too.
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException("Must not be null or empty");
		}
		this.key = key;
		this.defaultValue = defaultValue;
		this.updater = cacheKeyUpdater;
	}

	@Override
	public final String toString() {
		return new StringBuilder("Option{key='").append(this.key).append('\'').append('}').toString();
	}

	/**
	 * Options made this way add nothing to digests, so their values never change a cache key.
	 */
	public static <T> Option<T> of(String key, T defaultValue) {
		return new Option<>(key, defaultValue, EMPTY_UPDATER);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Option) {
			return this.key.equals(((Option) obj).key);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}
}
