package binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_home (HomeFragment), under the R8-merged name and field names its
 * caller uses; the trailing int of the constructor is the merged class id.
 */
public final class CropControlsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /** ip_tab */
    public final TabLayout primary;
    /** ip_view_pager */
    public final ViewPager2 secondary;
    /** toolbar */
    public final MaterialToolbar tertiary;

    public CropControlsBinding(CoordinatorLayout root, TabLayout primary, ViewPager2 secondary,
            MaterialToolbar tertiary, int classId) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
