/*
 * Supplies a new panel fragment on each get(): kind 0 gives a background colour fragment and any
 * other kind gives a filter select fragment. The two shared constants preset those kinds, so
 * callers reuse them instead of constructing new suppliers.
 */
package app.idphoto.callbacks;

import com.valtelin.client.app_id_photo.BackgroundColorFragment;
import com.valtelin.client.app_id_photo.FilterSelectFragment;

import java.util.function.Supplier;

public final class ComponentSupplier implements Supplier {
    public final int kind;
    public static final ComponentSupplier BACKGROUND_COLOR_PANEL = new ComponentSupplier(0);
    public static final ComponentSupplier FILTER_PANEL = new ComponentSupplier(1);

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
        case 0:
            return new BackgroundColorFragment();
        // Every kind other than 0, not just 1, yields the filter panel.
        default:
            return new FilterSelectFragment();
        }
    }
}
