/*
 * Supplies an Android Context through a single accessor.
 */
package core;

import android.content.Context;

/** Gives the application context. */
public interface ContextHolder {
    Context getContext();
}
