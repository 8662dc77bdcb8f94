/*
 * Hosts the navigation content and a loading overlay. onCreate gets SettingsViewModel and
 * PhotoConfigViewModel from one activity-scoped saved-state provider. It observes the night-mode
 * entry with a SwitchObserver and the "KEY_IS_LOADING" flag with a MultiObserver. setContentView
 * must run before the NavController is looked up, and onCreateOptionsMenu relies on navController
 * having been set here.
 */
package com.valtelin.client.app_id_photo;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.idphoto.callbacks.MenuHider;
import app.idphoto.callbacks.MultiObserver;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.SettingsViewModel;
import app.idphoto.callbacks.SwitchObserver;
import databinding.ActivityIpmainBinding;
import logging.LogTags;
import androidx.viewbinding.ViewBindings;

import com.valtelin.client.app_id_photo.cn.R;


import java.util.Objects;


public class IPMainActivity extends AppCompatActivity {

	public ActivityIpmainBinding binding;
	/**
	 * Set in onCreate after setContentView; onCreateOptionsMenu reads it.
	 */
	public NavController navController;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Log.d(LogTags.TAG, "==GAIA_MAIN==");

		Bundle defaultArgs = new Bundle();
		// An empty default-arguments bundle, so saved state starts with no seeded entries.
		SavedStateViewModelFactory factory = new SavedStateViewModelFactory(getApplication(), this, defaultArgs);
		final ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
		final SettingsViewModel settingsViewModel = viewModelProvider.get(SettingsViewModel.class);

		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.activity_ipmain, null, false);
		// id always names the view being looked up, so the exception names the first missing one.
		int id = R.id.ip_loading;
		RelativeLayout loading = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ip_loading);
		if (loading != null) {
			id = R.id.ip_loading_img;
			ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ip_loading_img);
			if (loadingImage != null) {
				this.binding = new ActivityIpmainBinding((CoordinatorLayout) view, loading, loadingImage);
				// The observer is added before setContentView, but LiveData delivers values only
				// once the activity is started, by which time the content is set.
				settingsViewModel.getLiveData(settingsViewModel.nightModeKey)
						.observe(this, new SwitchObserver(this, 2));
				setContentView(this.binding.root);
				Log.d("IPMainActivity", "1");
				// findNavController looks up the host view in the activity's content, so it must
				// follow setContentView; it throws if that view or its controller is absent.
				this.navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_ipmain);

				Log.d("IPMainActivity", "3");
				Log.d("IPMainActivity", "2");

				final PhotoConfigViewModel configViewModel = viewModelProvider.get(PhotoConfigViewModel.class);
				// FALSE is used only when the saved state has no value under "KEY_IS_LOADING"; a
				// stored value takes precedence.
				configViewModel.savedState.getLiveData("KEY_IS_LOADING", Boolean.FALSE).observe(this, new MultiObserver(this, configViewModel, 0));
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		// Reached only when one of the two lookups returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * navController must already be set by onCreate, or requireNonNull throws. MenuHider is
	 * registered for later changes. When the back stack is not empty, it is also called right
	 * away so the menu matches at once.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_i_p_main, menu);
		NavController navController = this.navController;
		MenuHider menuHider = new MenuHider(menu);
		Objects.requireNonNull(navController);
		// Each call to onCreateOptionsMenu registers one more MenuHider; earlier ones are not
		// removed here.
		navController.addOnDestinationChangedListener(menuHider);
		// Returning true makes the inflated menu visible.
		return true;
    }
}
