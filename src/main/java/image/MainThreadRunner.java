/*
 * Runs a task on the main thread, inline when already there and otherwise posted to the handler
 * from handlerProvider. The result tells whether the task has already run.
 */
package image;

import android.os.Handler;
import android.os.Looper;

import app.camera.SetupCallback;
import lazy.LazyHolder;

public final class MainThreadRunner {

    public static LazyHolder<Handler, Void> handlerProvider = new LazyHolder<>(SetupCallback.MAIN_HANDLER);

    public static boolean runOnMainThread(Runnable runnable) {
        boolean atMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (atMainThread) {
            runnable.run();
            return true;
        } else {
            handlerProvider.get(null).post(runnable);
            return false;
        }
    }
}
