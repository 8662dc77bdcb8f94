/*
 * Tracks download sessions by id and names the pack that a status bundle is about.
 */
package core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The download sessions, by session id. */
public final class SessionManager {
    /**
     * A missing session id gives null from get.
     */
    public final Map<Integer, SessionEntry> sessions = new HashMap<>();

    /** The pack a status bundle is about: the first of its pack names. */
    public static String keySuffix(Bundle bundle) {
        ArrayList<String> names = bundle.getStringArrayList("pack_names");
        // A null list and an empty list both throw. When there are several names, only the first
        // is used.
        if (names == null || names.isEmpty()) {
            throw new IllegalStateException("no pack names in the bundle");
        }
        return names.get(0);
    }
}
