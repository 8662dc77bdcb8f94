/*
 * Checks the activity right after setup: the nav host shows home, and the settings view model has
 * read its stored values and applied the night mode. There is no action bar, and both menus drive
 * the settings item. The second test puts a TestScheduler in place of RxJava's io scheduler, so
 * the two size loads run only when triggered; that lets the overlay be seen shown between them and
 * hidden after. The handler must be installed before the activity is built and reset afterwards.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import android.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import app.idphoto.callbacks.SettingsViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/** The activity starts with the nav host on home, night mode from settings, overlay, menu. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void startShowsHomeWithNightModeFromSettingsAndMenu() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
            assertTrue(SizesTestSupport.current(activity) instanceof HomeFragment);

            // Nothing stored yet: the default (off) is read and applied.
            SettingsViewModel settings = new ViewModelProvider(activity).get(SettingsViewModel.class);
            // Polled until TRUE, so the night-mode value below is checked only after the stored
            // settings have been read.
            waitUntil("settings read", () -> Boolean.TRUE.equals(settings.preferenceState.getValue()));
            assertEquals(Boolean.FALSE, settings.getLiveData(settings.nightModeKey).getValue());
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, activity.getDelegate().getLocalNightMode());

            // No window title bar: each screen has its own toolbar. The activity's options menu
            // (the menu key's) hides its settings item once settings is shown.
            assertNull(activity.getSupportActionBar());
            // The PopupMenu serves only as a source of an empty Menu to pass to
            // onCreateOptionsMenu.
            Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertTrue(menu.findItem(R.id.menu_settings).isVisible());
            MaterialToolbar toolbar = SizesTestSupport.current(activity).requireView().findViewById(R.id.toolbar);
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0));
            // The wait compares the destination id with the menu item's id, so the settings
            // destination and the item share one id.
            waitUntil("settings", () -> activity.navController.getCurrentDestination().getId() == R.id.menu_settings);
            // The Menu checked is the one passed in earlier, so the activity's change must reach
            // that same object without the test calling onCreateOptionsMenu again.
            assertFalse(menu.findItem(R.id.menu_settings).isVisible());
        }
    }

    @Test
    public void loadingOverlayShowsWhileASizeListLoads() {
        // The size lists load on the io scheduler: held back until the overlay has been seen.
        TestScheduler io = new TestScheduler();
        // Installed before the activity is built, so its io work is queued on the TestScheduler
        // from the very first subscription.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            View overlay = activity.findViewById(R.id.ip_loading);
            assertSame(activity.binding.loadingLayout, overlay);
            assertEquals(View.GONE, overlay.getVisibility());

            // Each call runs only what is queued at that moment on the test thread; the list load
            // is expected to be queued by the second call, after the looper has handled the
            // groups.
            io.triggerActions(); // the size groups: the first group's list starts loading
            // The height check makes sure the overlay has been laid out, not only made visible.
            waitUntil("overlay shown", () -> overlay.isShown() && overlay.getHeight() > 0);
            io.triggerActions(); // the size list
            waitUntil("overlay hidden", () -> overlay.getVisibility() == View.GONE);
        } finally {
            // Reset in finally so a failure cannot leave the TestScheduler in place for later
            // tests in the same JVM.
            RxJavaPlugins.reset();
        }
    }
}
