package app.camera;

import android.graphics.Bitmap;

import lazy.LazyHolder;
import render.GpuRenderer;

/** Factories of lazily built shared objects; {@code kind} selects which. */
public final class GpuContextFactory implements LazyHolder.Factory {
    public static final GpuContextFactory CONTEXT_RENDERER = new GpuContextFactory(0);
    public static final GpuContextFactory DEFAULT_MASK_FACTORY = new GpuContextFactory(1);

    public final int kind;

    public GpuContextFactory(int kind) {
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
                mask.eraseColor(0xFF000000);
                return mask;
            }
        }
    }
}
