/*
 * Encoder for Resources that also reports which EncodeStrategy to use under the given options.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
	EncodeStrategy getEncodeStrategy(Options options);
}
