package camera;

import android.util.Log;

/** Camera debug logging. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
