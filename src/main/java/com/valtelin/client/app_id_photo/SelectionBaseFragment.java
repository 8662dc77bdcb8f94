/*
 * Lists adjustment items as options, each with a drawable-resource icon and its key as extra. The
 * selected key is kept only in selectedFilter, a MutableLiveData on the fragment that starts at
 * "BRIGHTNESS", so it lasts as long as this fragment instance. Seek bars from the created view are
 * stored in ItemsViewModel for getSeekBars. The view model is fetched in onCreate.
 */
package com.valtelin.client.app_id_photo;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;

import app.camera.ListProvider;
import app.idphoto.callbacks.SwitchObserver;
import viewmodel.bridge.FragmentViewModelProviders;
import lazy.LazyHolder;
import option.FilterOption;
import option.ResourceIcon;
import selection.BaseSelectionFragment;

public class SelectionBaseFragment
		extends BaseSelectionFragment {

	/**
	 * 记住当先选中项
	 */
	public final MutableLiveData<String> selectedFilter = new MutableLiveData<>("BRIGHTNESS");

	/**
	 * 所有调节项
	 */
	public LazyHolder<List<FilterOption>, Context> itemLoader = new LazyHolder<>(new ListProvider(this, 6));

	public ItemsViewModel viewModel;

	@NonNull
	public final FilterOption createOption(@NonNull Context context,
			                                      @NonNull String item,
			                                      int labelResId,
			                                      int iconResId) {
		// The key doubles as the option's extra value, and the context argument is not read.
		return new FilterOption(item, labelResId, new ResourceIcon(iconResId), item);
	}

	@NonNull
	@Override
	public final List<Pair<IndicatorSeekBar, View>> getSeekBars() {
		// Returns null until onViewCreated has stored the seek bars.
		return viewModel.items.getValue();
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before any view exists, so onViewCreated can store the seek bars in it.
		viewModel =
				FragmentViewModelProviders.forParentFragment(this, getArguments()).get(ItemsViewModel.class);
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The seek bars are this panel's own, from the view just made.
		viewModel.items.setValue(seekBarsOf(view));
		// Observing with the view's lifecycle drops the observer when the view is destroyed, so a
		// recreated view does not stack observers.
		super.onViewCreated(view, savedInstanceState);
		// A remembered choice is shown again when the panel's view is made anew.
		selectedFilter.observe(getViewLifecycleOwner(), new SwitchObserver(this, 4));
	}

	@Nullable
	@Override
	public final String getSelectedKey() {
		return selectedFilter.getValue();
	}

	@Override
	public final void onOptionSelected(@Nullable FilterOption oldOption,
			                               @NonNull FilterOption newOption) {
		// Set on every pick, even the same key again. LiveData notifies observers on each
		// setValue.
		selectedFilter.setValue(newOption.key.name);
	}

	@NonNull
	@Override
	public final List<FilterOption> loadOptions() {
		return itemLoader.get(requireContext());
	}

	public static final class ItemsViewModel
			extends ViewModel {
		public MutableLiveData<List<Pair<IndicatorSeekBar, View>>> items = new MutableLiveData<>();

		public ItemsViewModel(@NonNull SavedStateHandle handle) {
		}
	}
}
