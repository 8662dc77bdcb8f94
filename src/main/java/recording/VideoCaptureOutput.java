/*
 * Holds the video output's pending surface completer beside a lock object. SurfaceObserver keeps a
 * reference to its enclosing output so that it can reach that completer.
 */
package recording;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** The video output's surface request: the completer waiting for the next surface. */
public final class VideoCaptureOutput {
    public final Object lock = new Object();
    /**
     * Not final: it is assigned from outside and is null until then.
     */
    public CallbackToFutureAdapter.Completer surfaceCompleter;

    /** Waits for the output's next surface. */
    public static final class SurfaceObserver {
        public final VideoCaptureOutput outer;

        public SurfaceObserver(VideoCaptureOutput outer) {
            this.outer = outer;
        }
    }
}
