/*
 * Maps Option keys to values and acts as a cache key. updateDigest walks the entries by index and
 * lets each option's updater write its cached key bytes and value into the digest. get returns the
 * option's default only when no entry exists, so an explicitly stored null comes back as null.
 */
package app.transform;

import java.security.MessageDigest;

import util.HashedArrayMap;

public final class Options implements CacheKey {
	public final HashedArrayMap values = new HashedArrayMap<>();

	@Override 
	public final void updateDigest(MessageDigest messageDigest) {
		// Digest order follows the map's index order, so it depends on how the map orders its
		// entries.
		for (int i = 0; i < this.values.size(); i++) {
			Option option = (Option) this.values.keyAt(i);
			Object value = this.values.valueAt(i);
			Option.CacheKeyUpdater cacheKeyUpdater = option.updater;
			// Key bytes are encoded once per Option object and reused by every later digest.
			if (option.keyBytes == null) {
				option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
			}
			cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
		}
	}

	public final <T> T get(Option<T> option) {
		return this.values.containsKey(option) ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
	}

	@Override
	public final String toString() {
		return new StringBuilder("Options{values=").append(this.values).append('}').toString();
	}

	public final void putAll(Options options) {
		this.values.putAllFrom(options.values);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Options) {
			return this.values.equals(((Options) obj).values);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.values.hashCode();
	}
}
