package com.valtelin.client.app_id_photo;

import android.content.Context;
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

import app.camera.ListProvider;
import lazy.LazyHolder;
import option.FilterOption;
import option.ResourceIcon;
import selection.BaseSelectionFragment;

public class SelectionBaseFragment
		extends BaseSelectionFragment {
	public static final int DEFAULT_INDEX = 0;

	/**
	 * 记住当先选中项
	 */
	public final s_2<String> selectedFilter = new s_2<>("BRIGHTNESS");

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
		// The item string is both the option key and its last argument. The context parameter is
		// not read here.
		return new FilterOption(item, labelResId, new ResourceIcon(iconResId), item);
	}

	@NonNull
	@Override
	public final List<Pair<IndicatorSeekBar, View>> getSeekBars() {
		return viewModel.items.d();
	}

	@Override
	public final void H(@Nullable Bundle savedInstanceState) {
		super.H(savedInstanceState);
		// viewModel is assigned only here, so getSeekBars throws NullPointerException if it runs
		// earlier.
		viewModel =
				ViewModelFactory.create(ItemsViewModel.class);
	}

	@Nullable
	@Override
	public final String getSelectedKey() {
		return selectedFilter.d();
	}

	@Override
	public final void onOptionSelected(@Nullable FilterOption oldOption,
			                               @NonNull FilterOption newOption) {
		// Stored on every call, including the first one with a null oldOption and a reselection of
		// the same key.
		selectedFilter.k(newOption.key.name);
	}

	@NonNull
	@Override
	public final List<FilterOption> loadOptions() {
		return itemLoader.get(b0());
	}

	public static final class ItemsViewModel
			extends ViewModel {
		public s_2<List<Pair<IndicatorSeekBar, View>>> items = new s_2<>();

		public ItemsViewModel(@NonNull SavedStateHandle handle) {
		}
	}
}
