/*
 * Wraps a view that must be a MaterialButtonToggleGroup; bind casts the given root directly, so
 * any other view type fails with a ClassCastException.
 */
package widgets;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * View binding of one of the editor's button groups.
 */
public final class ToggleGroupBinding {
    public final MaterialButtonToggleGroup root;

    public ToggleGroupBinding(MaterialButtonToggleGroup root) {
        this.root = root;
    }

    public static ToggleGroupBinding bind(View rootView) {
        return new ToggleGroupBinding((MaterialButtonToggleGroup) rootView);
    }
}
