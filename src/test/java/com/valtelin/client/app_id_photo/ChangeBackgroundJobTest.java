/*
 * Drives Tools, change background from end to end: a JPEG added to FakeMediaStore is picked from
 * the gallery sheet, and the test checks the arguments the editor opens with. The picked Uri must
 * arrive unchanged, the title must be the change-background string, and the size configuration
 * must be switched off.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Tools, change background: pick a photo; the editor opens with it and without a size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeBackgroundJobTest {

    @Test
    public void pickedPhotoOpensTheEditorWithoutASize() throws Exception {
        // The store is installed before the photo is added and before the activity starts, so the
        // gallery sheet lists this one image.
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri photo = FakeMediaStore.addJpeg(RuntimeEnvironment.getApplication().getContentResolver(),
                CompressJobTest.photo(300, 400));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            waitUntil("home", () -> current(activity) instanceof HomeFragment);
            ((TabLayout) activity.findViewById(R.id.ip_tab)).getTabAt(1).select();
            waitUntil("the tools page", () -> activity.findViewById(R.id.ip_tools_btn_bg) != null);
            activity.findViewById(R.id.ip_tools_btn_bg).performClick();
            CompressJobTest.tapImage(activity);

            waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment);
            Bundle args = current(activity).getArguments();
            assertEquals(photo, args.getParcelable("IPEditorFragment_URI_ORIGIN"));
            assertEquals(activity.getString(R.string.ip_title_change_bg), args.getString("IPEditorFragment_TITLE"));
            // The default of true makes this check fail when the key is absent, so it proves the
            // flag was set to false.
            assertFalse(args.getBoolean("IPEditorFragment_SHOW_CONFIG", true));
        }
    }
}
