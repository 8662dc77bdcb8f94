package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.SettingsViewModel;

import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the activity starts with the nav host on home, night mode from settings, overlay, menu. */
@RunWith(RobolectricTestRunner.class)
public class J1StartTest {

    @Test
    public void startShowsHomeWithNightModeFromSettingsAndMenu() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
            assertTrue(SizesTestSupport.current(activity) instanceof HomeFragment);

            // Nothing stored yet: the default (off) is read and applied.
            SettingsViewModel settings = new ViewModelProvider(activity).get(SettingsViewModel.class);
            waitUntil("settings read", () -> Boolean.TRUE.equals(settings.preferenceState.getValue()));
            assertEquals(Boolean.FALSE, settings.getLiveData(settings.nightModeKey).getValue());
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, activity.getDelegate().getLocalNightMode());

            // The theme's action bar shows the activity's options menu.
            Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
            assertTrue(menu.findItem(R.id.menu_settings).isVisible());
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings)));
            waitUntil("settings", () -> activity.navController.getCurrentDestination().getId() == R.id.menu_settings);
        }
    }

    @Test
    public void loadingOverlayFollowsIsLoading() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            View overlay = activity.findViewById(R.id.ip_loading);
            assertSame(activity.binding.loadingLayout, overlay);
            assertEquals(View.GONE, overlay.getVisibility());

            PhotoConfigViewModel config = new ViewModelProvider(activity).get(PhotoConfigViewModel.class);
            config.savedState.set("KEY_IS_LOADING", true);
            waitUntil("overlay shown", () -> overlay.getVisibility() == View.VISIBLE);
            config.savedState.set("KEY_IS_LOADING", false);
            waitUntil("overlay hidden", () -> overlay.getVisibility() == View.GONE);
        }
    }
}
