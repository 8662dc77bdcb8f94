/*
 * Holds the views of the gallery import sheet, so callers reach its coordinator root, app bar and
 * toolbar without looking them up; getRoot hands back the coordinator root.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of sheet_import_gallery (built by ImportGalleryBottomSheet.onCreateDialog). The
 * gallery picker itself is declared in the layout.
 */
public final class ImportGalleryBinding implements ViewBinding {
    /**
     * Returned by getRoot, so this coordinator is the sheet's content view.
     */
    public final CoordinatorLayout root;
    public final AppBarLayout feAppbarLayout;
    public final Toolbar toolbar;

    public ImportGalleryBinding(CoordinatorLayout root, AppBarLayout feAppbarLayout, Toolbar toolbar) {
        this.root = root;
        this.feAppbarLayout = feAppbarLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
