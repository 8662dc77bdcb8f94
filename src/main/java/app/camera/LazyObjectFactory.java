/*
 * Creates the shared objects that a LazyHolder builds on first use, with kind choosing between a
 * thumbnail renderer and a blank mask bitmap.
 */
package app.camera;

import android.graphics.Bitmap;

import lazy.LazyHolder;
import render.GpuRenderer;

/** Factories of lazily built shared objects; {@code kind} selects which. */
public final class LazyObjectFactory implements LazyHolder.Factory {
    /**
     * kind 0 selects the renderer branch.
     */
    public static final LazyObjectFactory CONTEXT_RENDERER = new LazyObjectFactory(0);
    /**
     * kind 1 falls to the default branch, as does any kind other than 0.
     */
    public static final LazyObjectFactory DEFAULT_MASK_FACTORY = new LazyObjectFactory(1);

    public final int kind;

    public LazyObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(Object arg) {
        switch (kind) {
            case 0:
                // The thumbnails' renderer (the argument is a Context): its own thread beside the editor's.
                return GpuRenderer.create("ForThumbnail");
            default: {
                // A 1x1 mask that keeps every pixel; it must be ALPHA_8 for the mask shader.
                Bitmap mask = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                // 0xFF000000 has alpha 255, fully opaque; ALPHA_8 keeps only that alpha channel.
                mask.eraseColor(0xFF000000);
                return mask;
            }
        }
    }
}
