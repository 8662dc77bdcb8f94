/*
 * Holds what asset-pack file storage is built from: a root directory, the Android context, and
 * several components, all in final fields fixed at construction.
 */
package core;

import android.content.Context;

import app.oblanex.Provider;

import java.io.File;

/** Asset-pack files under one directory. */
public final class FileStorage {
    public static final Object MARKER = new Object();

    /**
     * The directory under which the pack files are kept.
     */
    public final File directory;
    public final Config source;
    public final Context context;
    public final DirectoryHelper directories;
    public final Provider config;

    public FileStorage(File directory, Config source, Context context, DirectoryHelper directories, Provider config) {
        this.directory = directory;
        this.source = source;
        this.context = context;
        this.directories = directories;
        this.config = config;
    }
}
