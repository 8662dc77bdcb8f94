/*
 * Tests the editor's filter and adjust panels on a one-colour photo. openEditor resets the
 * FilterManager presets, writes a 90x120 PNG of PHOTO, navigates to the editor with it and waits
 * until the centre pixel shows that colour. Each test then drives a panel through option or its
 * seek bars. It compares shown, the centre pixel of the editor's composite drawable, with
 * filtered, which applies the same named filter to a 1x1 bitmap of PHOTO. Because every pixel has
 * the same colour, one pixel stands for the whole result, and assertClose allows 2 per colour
 * channel.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.filter.FilterManager;
import gpufilter.ImageFilter;
import image.DrawableUtils;

/** Colour filters and adjustments: the editor's filter panel, its thumbnails and the filter chain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFiltersJobTest {
    /** The photo: one plain colour, so that every pixel of a result can be predicted. */
    static final int PHOTO = 0xFF8C6E5A;

    ActivityController<IPMainActivity> controller;
    IPEditorFragment editor;

    @Before
    public void openEditor() throws Exception {
        // The presets are process-wide: start each test from their defaults.
        FilterManager.instance = null;
        controller = Robolectric.buildActivity(IPMainActivity.class).setup();
        IPMainActivity activity = controller.get();
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        File file = new File(activity.getCacheDir(), "filter_photo.png");
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        // The photo is passed as a file Uri, so the editor loads it from the cache file written
        // above.
        args.putParcelable("IPEditorFragment_URI_ORIGIN", Uri.fromFile(file));
        args.putString("IPEditorFragment_TITLE", "filters");
        args.putBoolean("IPEditorFragment_SHOW_CONFIG", false);
        NavHostFragment.findNavController(current(activity)).navigate(R.id.ipEditorFragment, args);
        waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment);
        editor = (IPEditorFragment) current(activity);
        // Waiting for the centre pixel to equal PHOTO means the photo has loaded and no filter has
        // been applied yet.
        waitUntil("the photo", () -> shown() == PHOTO);
    }

    @After
    public void close() {
        controller.close();
    }

    /** The centre pixel of the photo the editor shows, or 0 before there is one. */
    int shown() {
        Drawable drawable = editor.compositeRenderer.getDrawable();
        // An empty drawable reports no intrinsic width; 0 can never equal PHOTO, whose alpha is
        // FF, so waits keep polling.
        if (drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        Bitmap bitmap = DrawableUtils.toBitmap(drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The filter panel's option with this label, once the panel shows it. */
    View option(String label) throws Exception {
        // The filter tab, index 1, is selected on every call so that the panel exists before the
        // search.
        editor.binding.tabLayout.getTabAt(1).select();
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil("option " + label, () -> {
            FilterSelectFragment panel = find(editor.getChildFragmentManager(), FilterSelectFragment.class);
            ViewGroup list = panel == null ? null : panel.requireView().findViewById(R.id.ip_panel_list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.ip_option_label);
                // Every row is compared, so if labels repeat, the last match wins.
                if (label.contentEquals(text.getText())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The colour a filter gives the photo's colour, at its default strength. */
    static int filtered(String name) {
        Bitmap pixel = Bitmap.createBitmap(new int[]{PHOTO}, 1, 1, Bitmap.Config.ARGB_8888);
        // The expected colour comes from the filter itself applied to a 1x1 copy of PHOTO,
        // independent of the editor's rendering.
        return FilterManager.getInstance(null).getFilter(name).apply(pixel).getPixel(0, 0);
    }

    static void assertClose(int expected, int actual) {
        // Shifts of 0, 8 and 16 compare blue, green and red, and alpha is not compared; 0xFF102030
        // against 0xFF112131 passes, with each channel off by one.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                    expected >> shift & 0xFF, actual >> shift & 0xFF, 2);
        }
    }

    static double luminance(int color) {
        // The weights sum to 1, so the result stays within 0 to 255.
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
    }

    @Test
    public void choosingAFilterChangesThePhotoAndOriginalLeavesItAsItWas() throws Exception {
        option("Sakura").performClick();
        waitUntil("the Sakura photo", () -> shown() != PHOTO);
        assertClose(filtered("SAKURA"), shown());
        // The chosen filter's name is stored under KEY_FILTER_SELECT, and choosing Original stores
        // ORIGIN.
        assertEquals("SAKURA", editor.filtersViewModel.owner.get("KEY_FILTER_SELECT"));

        option("Original").performClick();
        waitUntil("the original photo", () -> shown() == PHOTO);
        assertEquals("ORIGIN", editor.filtersViewModel.owner.get("KEY_FILTER_SELECT"));
    }

    @Test
    public void theStrengthSliderFadesTheChosenFilter() throws Exception {
        option("Warm").performClick();
        waitUntil("the Warm photo", () -> shown() != PHOTO);
        FilterSelectFragment panel = find(editor.getChildFragmentManager(), FilterSelectFragment.class);
        View row = panel.requireView().findViewById(R.id.ip_panel_seek_row);
        assertEquals(View.VISIBLE, row.getVisibility());

        // A progress of 0 must both store 0 under LF_PARAM_WARM_0 and render the photo exactly
        // unchanged.
        panel.getSeekBars().get(0).first.setProgress(0f);
        assertEquals(0f, editor.filtersViewModel.owner.<Float>get("LF_PARAM_WARM_0"), 0f);
        waitUntil("the faded photo", () -> shown() == PHOTO);

        option("Original").performClick();
        // The same row view is checked again, so Original hides the row rather than replacing the
        // panel.
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void raisingBrightnessRaisesTheMeanLuminance() throws Exception {
        editor.binding.tabLayout.getTabAt(2).select();
        waitUntil("the adjust panel", () -> find(editor.getChildFragmentManager(), SelectionBaseFragment.class) != null);
        SelectionBaseFragment panel = find(editor.getChildFragmentManager(), SelectionBaseFragment.class);
        waitUntil("the brightness slider", () -> panel.getView() != null
                && panel.requireView().findViewById(R.id.ip_panel_seek_row).getVisibility() == View.VISIBLE);
        // The adjust panel opens with BRIGHTNESS selected, so its first seek bar is the brightness
        // slider.
        assertEquals("BRIGHTNESS", panel.getSelectedKey());

        panel.getSeekBars().get(0).first.setProgress(0.25f);
        waitUntil("a brighter photo", () -> shown() != PHOTO);
        // A quarter of the slider's travel must lift the luminance by more than 50 out of 255.
        assertTrue(luminance(shown()) > luminance(PHOTO) + 50);
    }

    @Test
    public void presetsWhoseSlidersShareARangeMoveTogether() throws Exception {
        FilterManager manager = FilterManager.getInstance(null);
        // One controller each for VIGNETTE, BLUR and Filter shows that these presets expose a
        // single shared slider.
        assertEquals(1, manager.getFilter("VIGNETTE").getControllers().length);
        assertEquals(1, manager.getFilter("BLUR").getControllers().length);
        assertEquals(1, manager.getFilter("Filter").getControllers().length);

        // Setting the shared key on the view model's owner reaches every vignette preset: both
        // variants' level and the VIGNETTE controller's value become 0.9.
        editor.filtersViewModel.owner.set("LF_PARAM_VIGNETTE_0", 0.9f);
        waitUntil("the vignette strength", () -> manager.getFilter("VIGNETTE_BLACK").level == 0.9f);
        assertEquals(0.9f, manager.getFilter("VIGNETTE_PINK").level, 0f);
        assertEquals(0.9f, manager.getFilter("VIGNETTE").getControllers()[0].value, 0f);
    }

    @Test
    public void aThumbnailShowsItsFilterOnThePreview() throws Exception {
        ImageView thumbnail = option("Sakura").findViewById(R.id.ip_option_image);
        waitUntil("the thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Differing from PHOTO proves the thumbnail is filtered, and being close to
        // filtered("SAKURA") proves it used that filter.
        assertNotEquals(PHOTO, centre);
        assertClose(filtered("SAKURA"), centre);
    }
}
