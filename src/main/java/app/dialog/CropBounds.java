/*
 * Supplies a fixed 60 by 60 square centred on the origin as a BoundsSource's bounds.
 */
package app.dialog;

import android.graphics.RectF;

import pickphoto.BoundsSource;

public final class CropBounds implements BoundsSource {
    public RectF bounds = new RectF(-30.0f, -30.0f, 30.0f, 30.0f);

    public CropBounds() {
    }
}
