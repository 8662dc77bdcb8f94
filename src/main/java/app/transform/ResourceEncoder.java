package app.transform;

import resource.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
	/**
	 * Returns the encoding strategy chosen for the given options.
	 */
	EncodeStrategy getEncodeStrategy(Options options);
}
