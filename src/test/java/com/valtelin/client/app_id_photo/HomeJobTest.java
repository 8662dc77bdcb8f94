/*
 * Drives IPMainActivity under Robolectric through two home flows. On first launch a privacy
 * AlertDialog shows; Agree stores 1 under KEY_AGREE in MainViewModel. A second launch reads that
 * back, sets preferenceState and shows no prompt. The home fragment shows Make and Tools tabs over
 * a pager that ignores swipes, and the toolbar's settings item navigates to the preference
 * wrapper. waitUntil polls throughout, because the dialog, its text, storage and navigation all
 * arrive later than setup.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import privacy.MainViewModel;

/** Home shows the privacy prompt until agreed, two tabs without swiping, menu to settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void privacyPromptShowsUntilAgreedAndAgreementIsStored() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            waitUntil("privacy prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            TextView text = prompt.findViewById(R.id.ip_privacy_text);
            assertNotNull(text);
            waitUntil("privacy text", () -> text.getText().toString().contains("Tap Agree"));

            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertFalse(prompt.isShowing());
            MainViewModel store = new ViewModelProvider(controller.get()).get(MainViewModel.class);
            // The view model comes from the same activity, so it is the instance the click wrote
            // to; 1 marks agreement.
            waitUntil("agreement stored", () -> Integer.valueOf(1).equals(store.getLiveData("KEY_AGREE").getValue()));
        }
        // Started again: the stored agreement is read and no prompt comes up.
        ShadowDialog.reset();
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            MainViewModel store = new ViewModelProvider(controller.get()).get(MainViewModel.class);
            // preferenceState turning true marks the stored values as loaded, so KEY_AGREE is read
            // only after that.
            waitUntil("agreement read", () -> Boolean.TRUE.equals(store.preferenceState.getValue()));
            assertEquals(1, store.getLiveData("KEY_AGREE").getValue());
            Dialog latest = ShadowDialog.getLatestDialog();
            // No dialog at all, or one that is not showing, both pass.
            assertTrue(latest == null || !latest.isShowing());
        }
    }

    @Test
    public void twoTabsWithoutSwipingAndToolbarMenuOpensSettings() {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            HomeFragment home = (HomeFragment) SizesTestSupport.current(activity);
            TabLayout tabs = home.requireView().findViewById(R.id.ip_tab);
            ViewPager2 pager = home.requireView().findViewById(R.id.ip_view_pager);
            assertEquals(2, tabs.getTabCount());
            assertEquals("Make", tabs.getTabAt(0).getText().toString());
            assertEquals("Tools", tabs.getTabAt(1).getText().toString());
            assertNotNull(tabs.getTabAt(1).getIcon());
            // With user input off, only selecting a tab changes the page.
            assertFalse(pager.isUserInputEnabled());

            tabs.getTabAt(1).select();
            // The Tools page's view comes later than the selection, so both the page index and its
            // compress button are awaited.
            waitUntil("tools page", () -> pager.getCurrentItem() == 1
                    && home.requireView().findViewById(R.id.ip_tools_btn_compress) != null);

            MaterialToolbar toolbar = home.requireView().findViewById(R.id.toolbar);
            // performIdentifierAction returns true when the item was handled.
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0));
            // The destination reached has the same id as the menu item.
            waitUntil("settings", () -> activity.navController.getCurrentDestination().getId() == R.id.menu_settings);
            assertTrue(SizesTestSupport.current(activity) instanceof IPPreferenceWrapperFragment);
        }
    }
}
