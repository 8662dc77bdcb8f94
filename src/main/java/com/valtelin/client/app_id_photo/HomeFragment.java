/*
 * Builds the home screen from a toolbar with a menu, a tab strip and a two-page pager holding a
 * make page and a tools page. onCreate gets the activity-scoped MainViewModel and observes its
 * "KEY_AGREE" entry with a PrivacyObserver that is tied to the activity's lifecycle, not to this
 * fragment's view. onCreateView binds the three required child views into binding. onViewCreated
 * fills them, and onDestroyView clears binding, so binding is usable only between those callbacks.
 */
package com.valtelin.client.app_id_photo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import binding.FragmentHomeBinding;
import app.camera.ActionDispatcher;
import app.camera.ScreenCallbacks;
import app.idphoto.callbacks.HomeMakeFragment;
import app.idphoto.callbacks.HomeToolsFragment;
import privacy.MainViewModel;
import privacy.PrivacyObserver;
import androidx.viewbinding.ViewBindings;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * Main home fragment
 */
public class HomeFragment extends Fragment {

	public static final int DEFAULT_TAB_INDEX = 0;

	/**
	 * Holds the root, tab strip, pager and toolbar; it is non-null only from onCreateView until
	 * onDestroyView.
	 */
	public FragmentHomeBinding binding;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The result is discarded; the call throws IllegalStateException if the fragment is not
		// attached to a context.
		requireContext();
		FragmentActivity activity = requireActivity();
		Bundle defaultArgs = new Bundle();
		// The factory and provider are keyed to the activity, so the view model and its saved
		// state are shared with anything else that asks the activity's provider, and they outlive
		// this fragment.
		SavedStateViewModelFactory factory = new SavedStateViewModelFactory(activity.getApplication(), activity, defaultArgs);
		MainViewModel viewModel = new ViewModelProvider(activity, factory).get(MainViewModel.class);
		// Raw LiveData whose value type is not fixed here; the log prints whatever it holds now,
		// which may be null if nothing was stored yet.
		LiveData agreeLive = viewModel.getLiveData("KEY_AGREE");
		Log.d("PrivacyPrompt", new StringBuilder("agreeLive ").append(agreeLive.getValue()).toString());
		// The activity is the lifecycle owner, so this observer stays registered after the
		// fragment's view is gone, and each run of onCreate adds another one.
		agreeLive.observe(activity, new PrivacyObserver(activity, viewModel));
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
		// id always names the view being looked up, so the exception names the first missing one:
		// if ip_tab exists but ip_view_pager does not, id holds ip_view_pager when the chain falls
		// through.
		int id = R.id.ip_tab;
		TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.ip_tab);
		if (tabLayout != null) {
			id = R.id.ip_view_pager;
			ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.ip_view_pager);
			if (viewPager != null) {
				id = R.id.toolbar;
				MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
				if (toolbar != null) {
					// The cast requires the root of fragment_home to be a CoordinatorLayout; any
					// other root type throws ClassCastException.
					this.binding = new FragmentHomeBinding((CoordinatorLayout) inflate, tabLayout, viewPager, toolbar, 1);
					return this.binding.getRoot();
				}
			}
		}
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding lets the old view tree be collected while the fragment object
		// itself may live on.
		this.binding = null;
	}

	/**
	 * titleIds and iconIds are parallel to the fragment list: index 0 is the make page and index 1 the
	 * tools page. Reordering one of the three means reordering all of them.
	 */
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		int[] titleIds = {R.string.ip_title_home_make, R.string.ip_title_home_tools};
		int[] iconIds = {R.drawable.ip_ic_account_box_outline, R.drawable.ip_ic_hammer_wrench};
		// The adapter uses this list as given, so insertion order here is the tab order and must
		// match titleIds and iconIds.
		ArrayList pages = new ArrayList();
		Fragment makeFragment = new HomeMakeFragment();
		// Only the make page gets a Bundle, so its getArguments() returns an empty bundle while
		// the tools page's returns null.
		makeFragment.setArguments(new Bundle());
		pages.add(makeFragment);
		pages.add(new HomeToolsFragment());

		// Built with this fragment, so the pages live in this fragment's child fragment manager
		// and follow its lifecycle.
		this.binding.viewPager.setAdapter(new PagerAdapter(this, pages));
		// attach() must follow setAdapter, because TabLayoutMediator throws when the pager has no
		// adapter; the strategy is asked to set up each tab using both resource arrays.
		new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager,
				new ActionDispatcher(titleIds, iconIds, 10)).attach();
		// Swiping is off, so the page changes only when a tab is selected.
		this.binding.viewPager.setUserInputEnabled(false);

		this.binding.toolbar.inflateMenu(R.menu.menu_i_p_main);
		this.binding.toolbar.setOnMenuItemClickListener(new ScreenCallbacks(this, 16));
	}

	/**
	 * Serves pages from a fixed list. createFragment hands back the stored instance rather than
	 * building a new one, and the item count is the list size, two here.
	 */
	public final class PagerAdapter extends FragmentStateAdapter {
		public final List fragments;

		public PagerAdapter(Fragment fragment, List list) {
			super(fragment);
			this.fragments = list;
		}

		@Override
		public final int getItemCount() {
			return this.fragments.size();
		}

		@Override
		public final Fragment createFragment(int position) {
			// The pager asks only for positions 0 to getItemCount() - 1; any other index throws
			// IndexOutOfBoundsException.
			return (Fragment) this.fragments.get(position);
		}
	}
}
