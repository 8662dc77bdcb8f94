/*
 * Builds the background-colour panel: a "none" option from the base class, followed by eleven
 * colour options, each built by createOption from one colour resource. Choosing an option passes
 * an id and the option's extra data to the shared BackgroundEffectModel, then sets its requested
 * flag. Both view models are fetched in onCreate, so onCreateView, onOptionSelected and
 * createImageBinder depend on onCreate having run. The option list is published through the base
 * class's optionsData once the view exists.
 */
package com.valtelin.client.app_id_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valtelin.client.app_id_photo.cn.R;

import panel.BaseFragment;
import app.camera.ResultObserver;
import option.ColorFill;
import data.ColorLabel;
import option.FilterOption;
import option.ImageBinder;
import preview.LiveDataOptionSource;
import viewmodel.BackgroundEffectModel;
import viewmodel.bridge.FragmentViewModelProviders;

import java.util.ArrayList;
import java.util.List;

public class BackgroundColorFragment
		extends BaseFragment {

	/**
	 * Holds the bitmap that the option thumbnails are drawn from. It is set in onCreate.
	 */
	public BackgroundColorViewModel viewModel;
	/** The editor's background, which the chosen option sets. */
	public BackgroundEffectModel backgroundModel;

	/**
	 * Builds one option whose fill and label share a single resolved colour int, so the swatch and
	 * the label always show the same colour.
	 */
	@NonNull
	public final FilterOption createOption(@NonNull Context context,
			                                      @NonNull String item,
			                                      int colorResId,
			                                      int labelResId)
	{
		// Context.getColor resolves the resource against the given context's theme. It is called
		// with the view's context, not the fragment's.
		int color = context.getColor(colorResId);
		return new FilterOption(item, labelResId, new ColorFill(color),
				new ColorLabel(color));
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched through FragmentViewModelProviders with this fragment's arguments. Any other
		// fragment fetching it the same way gets the same instance.
		viewModel =
				(FragmentViewModelProviders.forParentFragment(this, getArguments())
						.get(BackgroundColorViewModel.class));
		// The observer is tied to the fragment's lifecycle, so it stops once the fragment is
		// destroyed.
		viewModel.bitmap
				.observe(this, new ResultObserver(this, 1));
		backgroundModel = FragmentViewModelProviders.forParentFragment(this, getArguments())
				.get(BackgroundEffectModel.class);
	}

	@Override
	public final void onOptionSelected(@Nullable FilterOption oldOption,
			                               @NonNull FilterOption newOption) {
		// Background ids are the option keys with "ID_" before them, so "none" is "ID_ORIGIN"; the
		// data is the option's ColorLabel, or null for the original.
		backgroundModel.select("ID_" + newOption.key.name, (Parcelable) newOption.extra);
		// The flag is set only after select has been called with the new id and data.
		backgroundModel.requested.setValue(true);
	}

	@NonNull
	@Override
	public final ImageBinder createImageBinder() {
		// Reads viewModel.bitmap, so this throws NullPointerException if called before onCreate.
		return new LiveDataOptionSource(viewModel.bitmap);
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater,
			                   @Nullable ViewGroup container,
			                   @Nullable Bundle savedInstanceState) {
		final View view =
				super.onCreateView(inflater, container, savedInstanceState);
		// List order is the order shown. Some labels repeat: green1 and green2 both use
		// ip_bg_green, gray1 and gray2 use ip_bg_gray, and white and white1 use ip_bg_white. Only
		// the keys tell these options apart.
		List<FilterOption> colorOptions = new ArrayList<>();
		Context viewContext = view.getContext();
		colorOptions.add(createOption(viewContext, "white",
				R.color.ip_bg_white, R.string.ip_bg_white));
		colorOptions.add(createOption(viewContext, "blue",
				R.color.ip_bg_blue_light, R.string.ip_color_blue_light));
		colorOptions.add(createOption(viewContext, "red",
				R.color.ip_bg_red, R.string.ip_bg_red));
		colorOptions.add(createOption(viewContext, "ip_bg_blue_dark",
				R.color.ip_bg_blue_dark, R.string.ip_bg_blue_dark));
		colorOptions.add(createOption(viewContext, "ip_bg_green1",
				R.color.ip_bg_green1, R.string.ip_bg_green));
		colorOptions.add(createOption(viewContext, "ip_bg_gray1",
				R.color.ip_bg_gray1, R.string.ip_bg_gray));
		colorOptions.add(createOption(viewContext, "ip_bg_yellow",
				R.color.ip_bg_yellow, R.string.ip_bg_yellow));
		colorOptions.add(createOption(viewContext, "ip_bg_green2",
				R.color.ip_bg_green2, R.string.ip_bg_green));
		colorOptions.add(createOption(viewContext, "ip_bg_blue1",
				R.color.ip_bg_blue1, R.string.ip_bg_blue));
		colorOptions.add(createOption(viewContext, "ip_bg_gray2",
				R.color.ip_bg_gray2, R.string.ip_bg_gray));
		colorOptions.add(createOption(viewContext, "ip_bg_white1",
				R.color.ip_bg_white1, R.string.ip_bg_white));
		Context context = view.getContext();
		List<FilterOption> options = new ArrayList<>();
		// The "none" option goes first, so it sits at index 0 ahead of the eleven colours.
		options.add((FilterOption) noneOption.get(context));
		options.addAll(colorOptions);
		// Publishing replaces the whole list each time the view is created.
		optionsData.setValue(options);
		return view;
	}

	/**
	 * Does nothing for this panel.
	 */
	@Override
	public final void updateControls() {
	}

	/**
	 * Holds only the source bitmap. createImageBinder wraps this same LiveData.
	 */
	public static final class BackgroundColorViewModel
			extends ViewModel {
		public MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();

	}
}
