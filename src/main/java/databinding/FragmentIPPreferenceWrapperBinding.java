package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding of fragment_i_p_preference_wrapper, under the field names its caller reads. */
public final class FragmentIPPreferenceWrapperBinding implements ViewBinding {
    /** The root. */
    public final CoordinatorLayout f;
    /** toolbar */
    public final MaterialToolbar g;

    public FragmentIPPreferenceWrapperBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
        this.f = root;
        this.g = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return f;
    }
}
