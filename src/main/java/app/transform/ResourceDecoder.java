/*
 * Contract for decoding a source into a Resource at a target width and height; handles lets a
 * caller check whether this decoder applies before calling decode.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
	Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

	boolean handles(T source, Options options) throws IOException;
}
