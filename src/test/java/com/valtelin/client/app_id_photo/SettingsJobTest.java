/*
 * Walks the settings screen reached from the home toolbar. openSettings fires the toolbar's
 * settings item, then waits for the wrapper's container and for the built preference list;
 * clickRow taps a preference row as a user would. The night-mode test checks the stored value and
 * the applied night configuration, then checks that a second activity built afterwards starts in
 * night mode from the stored value alone. The other test reads the version summary and the rate-us
 * intent, then returns home through the toolbar's up button.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.callbacks.SettingsViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings from the home toolbar: night mode stored in DataStore, version, rate us, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /** Opens settings through the home toolbar menu and waits for the preference screen. */
    private static IPPreferenceFragment openSettings(IPMainActivity activity) {
        // The toolbar's menu item is triggered directly, as a tap on it would be, so no menu has
        // to be opened first.
        View home = SizesTestSupport.current(activity).requireView();
        ((MaterialToolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        waitUntil("settings screen", () -> activity.findViewById(R.id.ip_settings_container) != null);
        // The current nav fragment is the wrapper; the preferences live in its child fragment
        // manager, inside the container waited for above.
        IPPreferenceWrapperFragment wrapper = (IPPreferenceWrapperFragment) SizesTestSupport.current(activity);
        IPPreferenceFragment settings = (IPPreferenceFragment)
                wrapper.getChildFragmentManager().findFragmentById(R.id.ip_settings_container);
        // The version preference serves as the sign that the preference screen has been filled,
        // after which findPreference and getListView can be used.
        waitUntil("preferences built", () -> settings.findPreference(activity.getString(R.string.key_version)) != null);
        return settings;
    }

    /** Clicks the list row of the preference, as a user taps it. */
    private static void clickRow(IPPreferenceFragment settings, int titleRes) {
        // Only rows that are laid out are children of the RecyclerView, so a preference below the
        // visible area is not found here.
        RecyclerView list = settings.getListView();
        String title = settings.getString(titleRes);
        waitUntil("row " + title, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(android.R.id.title);
                // contentEquals compares the String with whatever CharSequence the TextView holds,
                // which need not be a String.
                if (text != null && title.contentEquals(text.getText())) {
                    // The poll ends only once performClick reports that a listener handled the
                    // click; otherwise the row is clicked again on the next poll.
                    return list.getChildAt(i).performClick();
                }
            }
            return false;
        });
    }

    private static boolean isNight(IPMainActivity activity) {
        // Both the delegate's requested mode and the night bits of the resources' uiMode must say
        // night, so this holds only once the activity really runs with the night configuration,
        // not just after the mode was asked for.
        return activity.getDelegate().getLocalNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                && (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void nightModeIsStoredAndFollowedAlsoAfterRestart() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPPreferenceFragment settings = openSettings(controller.get());
            clickRow(settings, R.string.ip_pref_night_mode);
            // The stored value switches the activity to night mode (it is recreated).
            waitUntil("night mode", () -> isNight(controller.get()));
            // controller.get() is read anew here, not from a local, so the view model comes from
            // the activity the controller holds after recreation.
            SettingsViewModel model = new ViewModelProvider(controller.get()).get(SettingsViewModel.class);
            assertEquals(Boolean.TRUE, model.getLiveData(model.nightModeKey).getValue());
        }
        // A new controller builds a fresh activity with no click, so night mode here can only come
        // from the value the first block stored.
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            waitUntil("night mode after restart", () -> isNight(controller.get()));
        }
    }

    @Test
    public void versionRateUsAndBackToHome() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            IPPreferenceFragment settings = openSettings(activity);
            Preference version = settings.findPreference(activity.getString(R.string.key_version));
            assertEquals("1.0.4 (100040)-2e6aa25", version.getSummary().toString());

            clickRow(settings, R.string.ip_pref_rateus);
            // getNextStartedActivity takes an intent off Robolectric's record of started
            // activities and gives null if the row started nothing.
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertNotNull(rate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // The expected data is built from the running app's package name, so the store page
            // must follow the actual package rather than a fixed one.
            assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                    rate.getDataString());

            MaterialToolbar toolbar = SizesTestSupport.current(activity).requireView().findViewById(R.id.toolbar);
            // The same up-button press as in PrepareJobTest.up: every ImageButton child of the
            // toolbar is clicked.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick(); // the navigation (up) button
                }
            }
            // Home is recognised here by the nav controller's destination id rather than by
            // fragment type.
            waitUntil("home", () -> activity.navController.getCurrentDestination().getId() == R.id.homeFragment);
        }
    }
}
