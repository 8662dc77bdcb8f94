/*
 * A plain holder for the pick-gallery sheet's views: a ConstraintLayout root, a fragment
 * container, an app bar and its toolbar. It also stores an int kind, and everything is set by the
 * constructor. There is no inflate or bind method, so the caller must supply every view.
 */
package views;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of sheet_pick_gallery.
 */
public final class SheetPickGalleryBinding {
    public final ConstraintLayout root;
    public final FragmentContainerView fragmentContainer;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final int kind;

    public SheetPickGalleryBinding(ConstraintLayout root, FragmentContainerView fragmentContainer,
            AppBarLayout appBarLayout, Toolbar toolbar, int kind) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
