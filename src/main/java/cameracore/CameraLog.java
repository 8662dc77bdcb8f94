package cameracore;

import android.util.Log;

/** Camera error logging. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void report(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
