/*
 * Checks that the prepare screen shows a chosen size. Each config is put into the saved state of
 * the activity's PhotoConfigViewModel, the current screen navigates to prepare, and the test reads
 * the labels of the view that results. open and up must alternate, because the list-to-prepare
 * action is taken from whatever screen is current, so up has to bring home back first. The KB text
 * is compared for three min/max pairs: a full range, only a max (min 0) and only a min (max -1).
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.text;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The prepare screen shows the chosen size: px = mm, dpi and the KB limits. */
@RunWith(RobolectricTestRunner.class)
public class PrepareJobTest {

    /**
     * Builds a config with the fixed name "Test", which the title assertion expects back.
     */
    private static IP$PhotoConfig config(int width, int height, int dpi, int minKBs, int maxKBs) {
        return IP$PhotoConfig.newBuilder().setName("Test").setWidth(width).setHeight(height)
                .setDpi(dpi).setMinKBs(minKBs).setMaxKBs(maxKBs).build();
    }

    /** Chooses the config the way the list does and opens prepare; returns its view. */
    private static View open(IPMainActivity activity, IP$PhotoConfig config) throws Exception {
        // The view model's owner is the activity, so the state set here outlives the navigation
        // below and is there for prepare to read.
        new ViewModelProvider(activity).get(PhotoConfigViewModel.class)
                .savedState.set("KEY_PHOTO_CONFIG", new ParcelablePhotoConfig(config));
        NavHostFragment.findNavController(current(activity)).navigate(R.id.action_list_to_prepare);
        // Both checks are needed: prepare can already be the primary navigation fragment before
        // its view exists, and the caller reads labels from that view.
        waitUntil("the prepare screen", () -> current(activity) instanceof PrepareToMakeFragment
                && current(activity).getView() != null);
        return current(activity).getView();
    }

    /**
     * Clicks every ImageButton directly inside the toolbar, which includes the navigation (up)
     * button, then polls until home is the shown fragment again.
     */
    private static void up(IPMainActivity activity, View prepare) throws Exception {
        MaterialToolbar toolbar = prepare.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitUntil("home again", () -> current(activity) instanceof HomeFragment);
    }

    @Test
    public void showsSizeAndKbLimitsAndGoesBackUp() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            waitUntil("home", () -> current(activity) instanceof HomeFragment);

            // The expected millimetres match px ÷ dpi × 25.4 to one decimal: 358 ÷ 350 × 25.4 ≈
            // 25.98 gives 26.0, and 441 ÷ 350 × 25.4 ≈ 32.004 gives 32.0.
            View prepare = open(activity, config(358, 441, 350, 9, 20));
            assertEquals("Test", text(prepare, R.id.ip_config_title));
            assertEquals("358px = 26.0mm", text(prepare, R.id.ip_value_width));
            assertEquals("441px = 32.0mm", text(prepare, R.id.ip_value_height));
            assertEquals("350", text(prepare, R.id.ip_value_dpi));
            assertEquals("9-20KB", text(prepare, R.id.ip_value_size));
            up(activity, prepare);

            // With min 0 only the upper bound is shown; the next open, with max -1, shows only the
            // lower bound.
            assertEquals("≤240KB", text(open(activity, config(600, 600, 300, 0, 240)), R.id.ip_value_size));
            up(activity, current(activity).getView());
            assertEquals("≥30KB", text(open(activity, config(600, 600, 300, 30, -1)), R.id.ip_value_size));
        }
    }
}
