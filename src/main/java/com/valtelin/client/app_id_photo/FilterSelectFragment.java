/*
 * Lists image filters as options; each option's thumbnail is rendered by FilterThumbnailBinder
 * from a named filter and the shared source bitmap. The chosen filter name is stored in
 * filtersModel's saved state under KEY_FILTER_SELECT, defaulting to "ORIGIN", and a change calls
 * invalidate. The view model is fetched in onCreate, and createOption needs it, since every binder
 * reads viewModel.bitmap.
 */
package com.valtelin.client.app_id_photo;

import android.content.Context;
import android.graphics.Bitmap;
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

import app.idphoto.callbacks.SwitchObserver;
import gpufilter.ImageFilter;
import app.camera.ScreenCallbacks;
import lazy.LazyHolder;
import option.FilterOption;
import selection.BaseSelectionFragment;
import app.filter.FilterThumbnailBinder;
import app.filter.FilterManager;
import viewmodel.bridge.FragmentViewModelProviders;

public class FilterSelectFragment
		extends BaseSelectionFragment {

	/**
	 * 所有滤镜项
	 */
	public LazyHolder<List<FilterOption>, Context> itemLoader = new LazyHolder<>(new ScreenCallbacks(this, 14));

	public FilterViewModel viewModel;

	@NonNull
	public final FilterOption createOption(@NonNull String filterName,
			                                      int labelResId) {
		// The filter is looked up by name, and the option's key and extra are that same name.
		ImageFilter source = FilterManager.getInstance(requireContext()).getFilter(filterName);
		FilterThumbnailBinder binder = new FilterThumbnailBinder(source,
				viewModel.bitmap);
		return new FilterOption(filterName, labelResId, binder, filterName);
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
		viewModel =
				FragmentViewModelProviders.forParentFragment(this, getArguments()).get(FilterViewModel.class);
		viewModel.bitmap
				.observe(this, new SwitchObserver(this, 0));
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The seek bars are this panel's own, from the view just made.
		viewModel.items.setValue(seekBarsOf(view));
		// The seek bars are stored before the base setup runs, so a call to getSeekBars during
		// that setup already finds them.
		super.onViewCreated(view, savedInstanceState);
	}

	@Nullable
	@Override
	public final String getSelectedKey() {
		return (String) filtersModel.owner.getLiveData("KEY_FILTER_SELECT", "ORIGIN")
				.getValue();
	}

	@Override
	public final void onOptionSelected(@Nullable FilterOption oldOption,
			                               @NonNull FilterOption newOption) {
		// Skips the first report, where oldOption is null, and any re-pick of the same key.
		// Neither writes state nor invalidates.
		if (null == oldOption || oldOption.key.equals(newOption.key))
			return;
		String filterName = getSelectedKey();
		String selected = newOption.key.name;
		// Writes and invalidates only when the new name differs from the stored one. For example,
		// a stored "ORIGIN" with "ORIGIN" picked does nothing.
		if (!selected.equals(filterName)) {
			filtersModel.owner.set("KEY_FILTER_SELECT", selected);
			invalidate();
		}
	}

	@NonNull
	@Override
	public final List<FilterOption> loadOptions() {
		return itemLoader.get(requireContext());
	}

	/**
	 * Holds the source bitmap for the thumbnails and the seek-bar pairs for getSeekBars.
	 */
	public static final class FilterViewModel
			extends ViewModel {
		public MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
		public MutableLiveData<List<Pair<IndicatorSeekBar, View>>> items = new MutableLiveData<>();

		public FilterViewModel(@NonNull SavedStateHandle handle) {
		}
	}
}
