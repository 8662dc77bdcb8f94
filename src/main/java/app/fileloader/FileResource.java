/*
 * Wraps one non-null File as a resource: get returns that same object, its class is the resource
 * class, and its size is always one.
 */
package app.fileloader;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.Objects;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override public final Class getResourceClass() {
        return file.getClass();
    }

    @Override public final Object get() {
        return file;
    }

    @Override public final int getSize() {
        return 1;
    }

    /**
     * The resource holds only the file reference, so recycling has nothing to release.
     */
    @Override public final void recycle() {
    }
}
