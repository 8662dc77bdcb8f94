/*
 * Hands a SurfaceView's surface to a CameraX SurfaceRequest. SurfaceRequestCallback keeps the
 * pending request, the size it wants and the surface's current size. tryToComplete provides the
 * surface only when all of these line up, and cancelPreviousRequest drops the request and declines
 * it if it was never served.
 */
package androidx.camera.view;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequest;

/** Preview on a SurfaceView whose surface callback state is requestCallback. */
public final class SurfaceViewPreview {
    public final SurfaceView surfaceView;
    public final SurfaceRequestCallback requestCallback = new SurfaceRequestCallback(this);

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** Gives the view's surface to the pending request once it has the requested size. */
    public static final class SurfaceRequestCallback {
        public final SurfaceViewPreview outer;
        public SurfaceRequest surfaceRequest;
        public Size targetSize;
        public Size current;
        /**
         * Set by tryToComplete, so a request is given the surface at most once and
         * cancelPreviousRequest does not decline one that was already served.
         */
        public boolean surfaceProvided;

        public SurfaceRequestCallback(SurfaceViewPreview outer) {
            this.outer = outer;
        }

        /** Drops the previous request; one that never got a surface is told none will come. */
        public final void cancelPreviousRequest() {
            if (surfaceRequest != null && !surfaceProvided) {
                surfaceRequest.willNotProvideSurface();
            }
            surfaceRequest = null;
            targetSize = null;
        }

        /** Provides the surface when it exists at the requested size; false when not yet. */
        public final boolean tryToComplete() {
            Surface surface = outer.surfaceView.getHolder().getSurface();
            // Any failing condition returns false. For example, targetSize 1920x1080 with current
            // 1280x720 waits until current matches.
            if (surfaceProvided || surfaceRequest == null || targetSize == null || !targetSize.equals(current) || surface == null || !surface.isValid()) {
                return false;
            }
            // Runnable::run makes the result listener run directly on the thread that delivers the
            // result; the listener ignores it.
            surfaceRequest.provideSurface(surface, Runnable::run, result -> { });
            surfaceProvided = true;
            return true;
        }
    }
}
