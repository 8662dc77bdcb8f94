/*
 * Tests the compress tool through the UI and holds helpers that other tests reuse. photo makes a
 * noisy gradient bitmap, and openCompress walks from Home to the compress screen. pickImage and
 * tapImage pick the single image from the gallery sheet, with grid searching nested fragment
 * managers for the sheet's grid. The first test compresses a 640x480 image into a 20 to 40 KB
 * range and checks the saved file and the dialog text. The second checks range validation on the
 * KB fields, and that a vanished input is reported as a failure without adding a row to the store.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Random;

/** The compress tool (Tools tab): pick an image, set a KB range, compress, see the path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressJobTest {

    /** A photo-like image: a gradient with grain, so that its JPEG size follows the quality. */
    static Bitmap photo(int width, int height) {
        // A fixed seed makes the image, and therefore its JPEG sizes, the same on every run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grain = random.nextInt(48);
                // Red climbs with x and green with y, from 0 to 199, plus grain of 0 to 47; at x =
                // 320 of 640, red is 100 plus grain.
                int r = Math.min(255, x * 200 / width + grain);
                int g = Math.min(255, y * 200 / height + grain);
                // Blue is 120 plus the grain, and alpha is fully opaque.
                pixels[y * width + x] = 0xff000000 | r << 16 | g << 8 | (120 + grain);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Home, Tools tab, compress: the compress screen's view. */
    static View openCompress(IPMainActivity activity) throws Exception {
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        TabLayout tabs = activity.findViewById(R.id.ip_tab);
        tabs.getTabAt(1).select();
        waitUntil("the tools page", () -> activity.findViewById(R.id.ip_tools_btn_compress) != null);
        activity.findViewById(R.id.ip_tools_btn_compress).performClick();
        waitUntil("the compress screen", () -> current(activity) instanceof IPCompressFragment
                && current(activity).getView() != null);
        return current(activity).getView();
    }

    /** The pick button, the gallery sheet, the image of the grid. */
    static void pickImage(IPMainActivity activity, View screen) throws Exception {
        screen.findViewById(R.id.ip_btn_compress_pick).performClick();
        tapImage(activity);
    }

    /**
     * Taps the one image of the gallery grid of the sheet that shows (the last tile: a camera tile
     * may come first), and waits for the sheet to close.
     */
    static void tapImage(IPMainActivity activity) throws Exception {
        // The grid counts as ready only when every adapter item has a child view, so the last
        // child is the last item.
        waitUntil("a gallery grid", () -> grid(activity.getSupportFragmentManager()) != null
                && grid(activity.getSupportFragmentManager()).getAdapter() != null
                && grid(activity.getSupportFragmentManager()).getChildCount()
                == grid(activity.getSupportFragmentManager()).getAdapter().getItemCount());
        RecyclerView grid = grid(activity.getSupportFragmentManager());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The sheet counts as closed once no showing dialog holds a grid, which is when grid
        // returns null.
        waitUntil("the sheet to close", () -> grid(activity.getSupportFragmentManager()) == null);
    }

    /** The gallery grid in a dialog that shows, or null. */
    static RecyclerView grid(FragmentManager fm) {
        // The search is depth-first: each fragment is checked for a showing dialog with the grid,
        // then its child fragments are searched, so sheets opened by nested fragments are found
        // too.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                RecyclerView grid = ((DialogFragment) f).getDialog().findViewById(R.id.cf_pf_recycler_view);
                // A showing dialog without the grid does not end the search; its children are
                // still searched.
                if (grid != null) {
                    return grid;
                }
            }
            RecyclerView child = grid(f.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static void type(View screen, int id, String text) throws Exception {
        ((EditText) screen.findViewById(id)).setText(text);
        waitUntil("the field", () -> true);
    }

    @Test
    public void compressesAPickedImageIntoTheKbRangeAndShowsThePath() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri input = FakeMediaStore.addJpeg(RuntimeEnvironment.getApplication().getContentResolver(),
                photo(640, 480));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            View screen = openCompress(activity);
            View compress = screen.findViewById(R.id.ip_btn_compress);
            assertFalse(compress.isEnabled());
            assertFalse(screen.findViewById(R.id.ip_size_lower).isEnabled());

            pickImage(activity, screen);
            // The lower-bound field becoming enabled is the sign that the picked image has loaded.
            waitUntil("the preview", () -> screen.findViewById(R.id.ip_size_lower).isEnabled());
            // The fragment's selected Uri must be the one the store handed out for the input JPEG.
            assertEquals(input, ((IPCompressFragment) current(activity)).selectedImageUri);
            assertTrue(screen.findViewById(R.id.ip_size_higher).isEnabled());

            type(screen, R.id.ip_size_lower_et, "20");
            type(screen, R.id.ip_size_higher_et, "40");
            assertTrue(compress.isEnabled());
            compress.performClick();
            waitUntil("the saved dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

            File saved = store.lastFile();
            // The bounds are in KiB: 20 * 1024 = 20480 to 40 * 1024 = 40960 bytes; the file length
            // goes into the failure message.
            assertTrue(saved.length() + " bytes", saved.length() >= 20 * 1024 && saved.length() <= 40 * 1024);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.ip_dialog_msg_saved, saved.getPath()),
                    shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void boundsOutOfRangeOrCrossedDisableCompressAndAFailureIsReported() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A tiny 64x48 image is enough here, since this test covers validation and the failure
        // path, not the compressed size.
        FakeMediaStore.addJpeg(RuntimeEnvironment.getApplication().getContentResolver(), photo(64, 48));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            View screen = openCompress(activity);
            pickImage(activity, screen);
            waitUntil("the preview", () -> screen.findViewById(R.id.ip_size_lower).isEnabled());
            View compress = screen.findViewById(R.id.ip_btn_compress);
            TextInputLayout lower = screen.findViewById(R.id.ip_size_lower);
            TextInputLayout higher = screen.findViewById(R.id.ip_size_higher);

            // With only the upper bound filled in and the lower bound left empty, Compress is
            // already enabled.
            type(screen, R.id.ip_size_higher_et, "100");
            assertTrue(compress.isEnabled());
            // 3 KB is below the 5 KB floor: marked, and Compress goes off.
            type(screen, R.id.ip_size_lower_et, "3");
            // The error string is formatted with 5 and 2048, the two ends of the accepted range.
            assertEquals(activity.getString(R.string.ip_error_kb_range, 5, 2048), lower.getError().toString());
            assertFalse(compress.isEnabled());
            // A minimum above the maximum marks both fields.
            type(screen, R.id.ip_size_lower_et, "200");
            assertFalse(compress.isEnabled());
            assertEquals(activity.getString(R.string.ip_error_more_than_max), lower.getError().toString());
            assertEquals(activity.getString(R.string.ip_error_less_than_min), higher.getError().toString());
            // 50 is inside the range and under 100, so the errors clear and Compress turns back
            // on.
            type(screen, R.id.ip_size_lower_et, "50");
            assertTrue(compress.isEnabled());
            assertEquals(null, lower.getError());
            // The picked image is gone by now: the failure is reported.
            store.lastFile().delete();
            compress.performClick();
            waitUntil("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(activity.getString(R.string.ip_dialog_title_save_failed),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // The store still holds only the input row, so a failed compress must not insert an
            // output row.
            assertEquals(1, store.rows.size());
        }
    }
}
