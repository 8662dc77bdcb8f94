/*
 * Holds the home screen's tab layout, view pager and toolbar under a CoordinatorLayout root, so
 * the fragment reaches each one directly. The references are fixed at construction.
 */
package binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_home (HomeFragment); the trailing int of the constructor is not
 * read.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /** ip_tab */
    public final TabLayout tabLayout;
    /** ip_view_pager */
    public final ViewPager2 viewPager;
    /** toolbar */
    public final MaterialToolbar toolbar;

    /**
     * Assigns the four views in parameter order; classId is accepted but not stored.
     */
    public FragmentHomeBinding(CoordinatorLayout root, TabLayout tabLayout, ViewPager2 viewPager,
            MaterialToolbar toolbar, int classId) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
