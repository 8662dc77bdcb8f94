// Stand-in for ExoPlayer's spherical GL surface view (ExoPlayer is not served): the surface pair and listeners that DispatchRunnable swaps.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends nothing here, unlike ExoPlayer's GLSurfaceView subclass, whose fields are private.
 */
public final class SphericalGLSurfaceView {
    public final CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    /** Told when a new video surface exists. */
    public interface VideoSurfaceListener {
        void onVideoSurfaceCreated();
    }
}
