/*
 * Supplies a fixed rectangle on demand, returning the very RectF given to the constructor, so
 * changes to that object show through.
 */
package app.edit;

import android.graphics.RectF;

import com.github.chrisbanes.ljphotoview.RectSupplier;

public final class RectProvider implements RectSupplier {
    public final RectF rect;

    public RectProvider(RectF rect) {
        this.rect = rect;
    }

    @Override
    public RectF getRect() {
        return rect;
    }
}
