/*
 * Static holder for screen values measured once and shared across callers, plus thin wrappers over
 * the androidx Preconditions checks.
 */
package app.util;

import android.util.DisplayMetrics;

import androidx.core.util.Preconditions;

/**
 * Screen values cached for the pickers, and argument checks.
 */
public final class AppUtils {
    /** Shorter side of the screen in pixels; -1 until measured. */
    public static int minScreenSize = -1;
    /**
     * Null until some caller assigns it.
     */
    public static DisplayMetrics cachedMetrics;

    private AppUtils() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        // Throws NullPointerException carrying the message when reference is null; otherwise
        // returns reference unchanged.
        return Preconditions.checkNotNull(reference, message);
    }

    public static void checkArgument(boolean expression, String message) {
        // Throws IllegalArgumentException carrying the message when expression is false.
        Preconditions.checkArgument(expression, message);
    }
}
