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
import androidx.lifecycle.s_2;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;

import app.idphoto.callbacks.SwitchObserver;
import filter.BitmapSource;
import app.camera.ListProviderFactory;
import lazy.LazyHolder;
import option.FilterOption;
import selection.BaseSelectionFragment;
import app.filter.FilterThumbnailBinder;

public class FilterSelectFragment
		extends BaseSelectionFragment {
	public static final int DEFAULT_INDEX = 0;

	/**
	 * 所有滤镜项
	 */
	public LazyHolder<List<FilterOption>, Context> itemLoader = new LazyHolder<>(new ListProviderFactory(this, 14));

	public FilterViewModel viewModel;

	@NonNull
	public final FilterOption createOption(@NonNull String filterName,
			                                      int labelResId) {
		BitmapSource source = FilterRegistry.forName(filterName);
		FilterThumbnailBinder binder = new FilterThumbnailBinder(source,
				viewModel.bitmap);
		return new FilterOption(filterName, labelResId, binder, filterName);
	}

	@NonNull
	@Override
	public final List<Pair<IndicatorSeekBar, View>> getSeekBars() {
		return viewModel.items.d();
	}

	@Override
	public final void H(@Nullable Bundle savedInstanceState) {
		super.H(savedInstanceState);
		viewModel =
				ViewModelFactory.create(FilterViewModel.class);
		// viewModel must be assigned before its bitmap can be observed.
		viewModel.bitmap
				.e(this, new SwitchObserver(this, 0));
	}

	@Nullable
	@Override
	public final String getSelectedKey() {
		// Falls back to "ORIGIN" when nothing is stored under KEY_FILTER_SELECT.
		return (String) SettingsStore.handle.c("KEY_FILTER_SELECT", "ORIGIN")
				.d();
	}

	@Override
	public final void onOptionSelected(@Nullable FilterOption oldOption,
			                               @NonNull FilterOption newOption) {
		// A null oldOption (the first selection) or an unchanged key writes nothing, so filling
		// the list never overwrites the stored filter.
		if (null == oldOption || oldOption.key.equals(newOption.key))
			return;
		String filterName = getSelectedKey();
		String selected = newOption.key.name;
		// Skips the write when the stored value already matches.
		if (!selected.equals(filterName)) {
			SettingsStore.handle.e("KEY_FILTER_SELECT", selected);
		}
	}

	@NonNull
	@Override
	public final List<FilterOption> loadOptions() {
		return itemLoader.get(b0());
	}

	public static final class FilterViewModel
			extends ViewModel {
		public s_2<Bitmap> bitmap = new s_2<>();
		public s_2<List<Pair<IndicatorSeekBar, View>>> items = new s_2<>();

		public FilterViewModel(@NonNull SavedStateHandle handle) {
		}
	}
}
