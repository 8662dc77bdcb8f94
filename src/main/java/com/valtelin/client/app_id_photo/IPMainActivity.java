package com.valtelin.client.app_id_photo;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.e_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.g0_2;

import app.idphoto.callbacks.MenuHider;
import app.idphoto.callbacks.MultiObserver;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.SettingsViewModel;
import app.idphoto.callbacks.SwitchObserver;
import logging.LogTags;
import util.RectMath;

import com.valtelin.client.app_id_photo.cn.R;

import d9.c_2$a;
import d9.f_2;
import d9.k_2;

import java.util.Objects;

import l2.h_2;
import l2.o_2;
import l2.z_2$a;
import l2.z_2$b;

public class IPMainActivity extends e_2 {

	public static final int ZERO = 0;
	public o_2 binding;
	public h_2 navController;

	/**
	 * Settings view model comes first because the night mode observer is registered on it right
	 * after the binding exists.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Log.d(LogTags.TAG, "==GAIA_MAIN==");

		Bundle defaultArgs = new Bundle();
		d0_2 factory = new d0_2(getApplication(), this, defaultArgs);
		final g0_2 viewModelProvider = new g0_2(this, factory);
		final SettingsViewModel settingsViewModel = viewModelProvider.a(SettingsViewModel.class);

		LayoutInflater layoutInflater = getLayoutInflater();
		Object none = null;
		// No parent is given; setContentView below attaches the view.
		View view = layoutInflater.inflate(R.layout.activity_ipmain, null, false);
		int id = R.id.ip_loading;
		RelativeLayout loading = (RelativeLayout) RectMath.findChildViewById(view, R.id.ip_loading);
		if (loading != null) {
			id = R.id.ip_loading_img;
			ImageView loadingImage = (ImageView) RectMath.findChildViewById(view, R.id.ip_loading_img);
			if (loadingImage != null) {
				this.binding = new o_2((CoordinatorLayout) view, loading, loadingImage, 1);
				settingsViewModel.getLiveData(settingsViewModel.nightModeKey)
						.e(this, new SwitchObserver(this, 2));
				// Must run before the nav host lookup, since findViewById searches only the
				// content view already set.
				setContentView((CoordinatorLayout) this.binding.f);
				Log.d("IPMainActivity", "1");
				int ignored = e1.a_2.b;
				View navHostView;
				// From API 28 the lookup goes through e1.a_2.c_2. Below that, findViewById is used
				// and a missing view throws IllegalArgumentException.
				if (Build.VERSION.SDK_INT >= 28) {
					navHostView = (View) e1.a_2.c_2.a(this, R.id.nav_host_fragment_content_ipmain);
				} else {
					navHostView = findViewById(R.id.nav_host_fragment_content_ipmain);
					if (navHostView == null) {
						throw new IllegalArgumentException("ID does not reference a View inside this Activity");
					}
				}
				a1.d.s(navHostView, "requireViewById<View>(activity, viewId)");

				// Walk up from the host view and take the first NavController found on it or a parent
				d9.e_2 parents = f_2.W(navHostView, z_2$a.f);
				z_2$b toController = z_2$b.f;
				k_2 controllers = new k_2<>(parents, toController);
				d9.c_2 nonNullControllers = new d9.c_2<>(controllers);
				c_2$a iterator = new c_2$a(nonNullControllers);
				// With no controller on the host view or any parent, found stays null and the next
				// check throws.
				h_2 found = (h_2) (iterator.hasNext() ? iterator.next() : none);

				if (found == null) {
					throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362298");
				}
				this.navController = found;

				Log.d("IPMainActivity", "3");
				Log.d("IPMainActivity", "2");

				final PhotoConfigViewModel configViewModel = viewModelProvider.a(PhotoConfigViewModel.class);
				configViewModel.state.c("KEY_IS_LOADING", Boolean.FALSE).e(this, new MultiObserver(this, configViewModel, 0));
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * navController must already be set by onCreate, or requireNonNull throws. MenuHider is
	 * registered for later changes. When g_4 is not empty, it is also updated right away so the
	 * menu matches at once.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_i_p_main, menu);
		h_2 navController = this.navController;
		MenuHider menuHider = new MenuHider(menu);
		Objects.requireNonNull(navController);
		navController.q.add(menuHider);
		if (!navController.g_4.isEmpty()) {
			menuHider.updateMenu(navController.g_4.q().f);
		}
		return true;
    }
}
