/*
 * Holds one constant log tag; the private constructor blocks instances.
 */
package logging;

/** Log tag shared by the app's classes. */
public final class LogTags {
    public static final String TAG = "IDPhoto";

    private LogTags() {
    }
}
