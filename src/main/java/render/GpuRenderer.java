/*
 * Owns a started HandlerThread with a Handler on its looper, used for posting render work. It also
 * keeps a volatile image that render tasks copy when they are constructed.
 */
package render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

/** The render thread of the filters, with the image that its render tasks work on. */
public final class GpuRenderer {
    public final HandlerThread thread;
    public final Handler handler;
    /**
     * Volatile, so a bitmap set on one thread is seen by tasks that are built on another thread.
     */
    public volatile Bitmap image;

    private GpuRenderer(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static GpuRenderer create(String threadName) {
        return new GpuRenderer(threadName);
    }

    public final void setImage(Bitmap bitmap) {
        image = bitmap;
    }
}
