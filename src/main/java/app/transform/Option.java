package app.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
	// Updater that adds nothing to the digest.
	public static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
		@Override
		public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {}
	};
	public final T defaultValue;
	public final String key;
	public final CacheKeyUpdater<T> updater;

	/**
	 * Filled lazily by Options; volatile so other threads see it, and racing writers store equal
	 * bytes.
	 */
	public volatile byte[] keyBytes;

	public interface CacheKeyUpdater<T> {
		void update(byte[] bArr, T value, MessageDigest messageDigest);
	}

	public Option(String str, T obj, CacheKeyUpdater<T> cacheKeyUpdater) {
		// TextUtils.isEmpty rejects both null and the empty string.
		if (TextUtils.isEmpty(str)) {
			throw new IllegalArgumentException("Must not be null or empty");
		}
		this.key = str;
		this.defaultValue = obj;
		this.updater = cacheKeyUpdater;
	}

	@Override
	public final String toString() {
		return new StringBuilder("Option{key='").append(this.key).append('\'').append('}').toString();
	}

	public static <T> Option<T> of(String str, T t) {
		return new Option<>(str, t, EMPTY_UPDATER);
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
