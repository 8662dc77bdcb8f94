package v;

import android.util.Log;

/** Camera debug logging. */
public final class p0_2 {
    private p0_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
