package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

/** The texture-view preview's pending surface request (h). */
public final class e_2 {
    public SurfaceRequest h;
}
