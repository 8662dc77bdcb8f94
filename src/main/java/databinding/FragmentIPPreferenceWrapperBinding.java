/*
 * Binds the preference wrapper screen: a coordinator root and its toolbar, both stored exactly as
 * the constructor receives them.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding of fragment_i_p_preference_wrapper */
public final class FragmentIPPreferenceWrapperBinding implements ViewBinding {
    /** The root. */
    public final CoordinatorLayout root;
    /** toolbar */
    public final MaterialToolbar toolbar;

    public FragmentIPPreferenceWrapperBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    /**
     * The covariant return type lets callers use the root as a CoordinatorLayout without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
