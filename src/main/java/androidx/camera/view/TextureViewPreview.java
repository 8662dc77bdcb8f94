/*
 * Holds the texture-view preview's current CameraX surface request, which is null until one is
 * set.
 */
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

/** The texture-view preview's pending surface request. */
public final class TextureViewPreview {
    public SurfaceRequest surfaceRequest;
}
