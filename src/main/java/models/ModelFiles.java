/*
 * Makes bundled model assets available as ordinary files: paths copies each named asset from the
 * models asset folder into the same-named folder under the app's files directory, skipping any
 * already present, and returns absolute paths that native code can open. The static root instance
 * supplies the folder name for both sides.
 */
package models;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** The model files: shipped under assets/models/ and copied into the app's files, where native code can open them. */
public final class ModelFiles {
    public static final ModelFiles root = new ModelFiles("models");

    public final String folder;

    public ModelFiles(String folder) {
        this.folder = folder;
    }

    /** The absolute path of the copied models' folder. */
    public String pathOf(Context context) {
        return new File(context.getFilesDir(), folder).getAbsolutePath();
    }

    /** Copies each named asset under models/ once and returns the copies' absolute paths, in order. */
    public static String[] paths(Context context, String... names) {
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File file = new File(root.pathOf(context), names[i]);
            // A file already present is reused without comparing it to the asset, so a changed
            // asset is not copied again.
            if (!file.isFile()) {
                // Names may include subfolders, which mkdirs creates before the output stream
                // opens the file.
                file.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open(root.folder + "/" + names[i]);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // Read or write failures surface unchecked, naming the model that failed.
                    throw new UncheckedIOException("can not copy model " + names[i], e);
                }
            }
            paths[i] = file.getAbsolutePath();
        }
        return paths;
    }
}
