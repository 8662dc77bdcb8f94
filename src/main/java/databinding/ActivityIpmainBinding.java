/*
 * Wraps the main activity's root and its loading overlay views in a ViewBinding. The constructor
 * only stores views that have already been found, and getRoot returns the CoordinatorLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_ipmain (bound in IPMainActivity.onCreate). */
public final class ActivityIpmainBinding implements ViewBinding {
    /** The root. */
    public final CoordinatorLayout root;
    /** ip_loading: the loading overlay. */
    public final RelativeLayout loadingLayout;
    /** ip_loading_img */
    public final ImageView loadingImage;

    /**
     * Does no lookup and no null check, so callers must pass views that have already been found.
     */
    public ActivityIpmainBinding(CoordinatorLayout root, RelativeLayout loadingLayout, ImageView loadingImage) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // The return type is narrowed from View to CoordinatorLayout, so callers need no cast.
        return root;
    }
}
