/*
 * Decodes a File model by wrapping it, unchanged, in a FileResource; width, height and options
 * play no part in the result.
 */
package app.fileloader;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;
import app.transform.ResourceDecoder;

import java.io.File;

public final class FileLoaderFactory implements ResourceDecoder {
    @Override public final Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override public final boolean handles(Object model, Options options) {
        // The cast throws ClassCastException for a model that is not a File, while every File is
        // accepted.
        File file = (File) model;
        return true;
    }
}
