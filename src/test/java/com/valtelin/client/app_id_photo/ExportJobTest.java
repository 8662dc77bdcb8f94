/*
 * Drives export from the editor's sheet in Robolectric. openSheet stores a size in the shared view
 * model, walks through home, prepare and editor, settles the editor and opens the sheet; the tests
 * then read its fields, fill in the KB limits or press export. A FakeMediaStore installed before
 * the activity starts receives the saved file, so the written JPEG's bytes, size and mime type can
 * be checked. Dialogs raised after export are read through ShadowAlertDialog. The permission path
 * is reached by lowering SDK_INT for the click alone.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.EditorTestSupport.near;
import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import face.FaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** Export from the editor: the sheet's size and KB limits, the permission, the saved JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportJobTest {

    /**
     * Prepare with this size, the editor on a portrait on a teal backdrop, its export button: the
     * sheet's dialog. The face is given twice the head's size, so the crop runs past the photo.
     */
    static Dialog openSheet(IPMainActivity activity, int dpi, int minKBs, int maxKBs) throws Exception {
        // 413x531 px, which at dpi 300 shows as 35.0 and 45.0 mm. minKBs and maxKBs fill the
        // sheet's two KB fields.
        IP$PhotoConfig config = IP$PhotoConfig.newBuilder().setName("Visa").setWidth(413).setHeight(531)
                .setDpi(dpi).setMinKBs(minKBs).setMaxKBs(maxKBs).build();
        new ViewModelProvider(activity).get(PhotoConfigViewModel.class)
                .savedState.set("KEY_PHOTO_CONFIG", new ParcelablePhotoConfig(config));
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        // Goes through the prepare screen with its own navigation actions instead of navigating
        // straight to the editor.
        NavHostFragment.findNavController(current(activity)).navigate(R.id.action_list_to_prepare);
        waitUntil("prepare", () -> current(activity) instanceof PrepareToMakeFragment);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IPEditorFragment_URI_ORIGIN", EditorTestSupport.portrait(
                activity.getCacheDir(), "photo.png", 0xFF2E8B8B));
        bundle.putString("IPEditorFragment_TITLE", "Visa");
        // The face box spans 210..390 on both axes, 180 px wide. Four widths would be 720 px,
        // wider than the 600-pixel photo, so the crop takes in area outside the photo.
        bundle.putParcelable("IPEditorFragment_FACE", new FaceInfo(new double[]{210 / 600.0, 210 / 800.0, 390 / 600.0, 390 / 800.0, 0}));
        bundle.putBoolean("IPEditorFragment_SHOW_CONFIG", true);
        NavHostFragment.findNavController(current(activity)).navigate(R.id.action_prepare_to_editor, bundle);
        waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment
                && current(activity).getView() != null);
        IPEditorFragment editor = (IPEditorFragment) current(activity);
        EditorTestSupport.settle(editor, "STATE_NORMAL");
        // The fab opens the export sheet, and its dialog exists only once it is shown, hence both
        // checks.
        editor.binding.fab.performClick();
        waitUntil("the export sheet", () -> editor.exportDialog.getDialog() != null
                && editor.exportDialog.getDialog().isShowing());
        return editor.exportDialog.getDialog();
    }

    static void type(Dialog sheet, int id, String value) throws Exception {
        ((EditText) sheet.findViewById(id)).setText(value);
        waitUntil("the field", () -> true);
    }

    static String text(Dialog sheet, int id) {
        // Searches the dialog window's decor view, where the sheet's views live.
        return SizesTestSupport.text(sheet.getWindow().getDecorView(), id);
    }

    static String latestMessage() {
        // Returns the message of the most recent AlertDialog, whichever step raised it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Export with a 5..8 KB range on a recent SDK: no permission request, one JPEG row in the fake
     * store, the saved path in the confirmation, and pixels sized to the config.
     */
    @Test
    public void exportsAJpegInsideTheKbRangeToTheGalleryAndShowsThePath() throws Exception {
        // Android 15 here: saving to the gallery asks for no storage permission.
        FakeMediaStore store = FakeMediaStore.install();
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            Dialog sheet = openSheet(activity, 300, 5, 8);
            assertEquals("Visa", text(sheet, R.id.ip_config_title));
            // 413 / 300 x 25.4 = 34.97 mm and 531 / 300 x 25.4 = 44.96 mm, each shown with one
            // decimal.
            assertEquals("413px = 35.0mm", text(sheet, R.id.ip_value_width));
            assertEquals("531px = 45.0mm", text(sheet, R.id.ip_value_height));
            assertEquals("300", text(sheet, R.id.ip_value_dpi));
            assertEquals("5", text(sheet, R.id.ip_size_lower_et));
            assertEquals("8", text(sheet, R.id.ip_size_higher_et));

            sheet.findViewById(R.id.ip_dialog_button_export).performClick();
            waitUntil("the saved dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // The sheet is closed by the time the saved dialog shows.
            assertFalse(sheet.isShowing());
            assertNull(shadowOf(activity).getLastRequestedPermission());
            File saved = store.lastFile();
            // The written stream must be closed before the file's length is trusted.
            assertTrue(store.writeClosed());
            // 5 KB and 8 KB are taken as 5 x 1024 = 5120 and 8 x 1024 = 8192 bytes, with both ends
            // inclusive.
            assertTrue(saved.length() + " bytes", saved.length() >= 5 * 1024 && saved.length() <= 8 * 1024);
            assertEquals("image/jpeg", store.rows.get(0).getAsString("mime_type"));
            assertEquals(activity.getString(R.string.ip_dialog_msg_saved, saved.getPath()), latestMessage());
            // The size's pixels; where the crop runs past the photo, white rather than black.
            byte[] bytes = Files.readAllBytes(saved.toPath());
            Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(413, jpeg.getWidth());
            assertEquals(531, jpeg.getHeight());
            // Pixel (0, 0) lies where the crop runs past the photo's edge.
            assertTrue(near(jpeg.getPixel(0, 0), Color.WHITE, 12));

            // White replaces the teal backdrop beside the head; the dark body stays.
            IPEditorFragment editor = (IPEditorFragment) current(activity);
            RecyclerView list = find(editor.getChildFragmentManager(), BackgroundColorFragment.class)
                    .getView().findViewById(R.id.ip_panel_list);
            // List index 1 gives the white backdrop that the next two checks expect.
            list.getChildAt(1).performClick();
            EditorTestSupport.settle(editor, "STATE_NORMAL");
            Bitmap white = EditorTestSupport.result(editor);
            // Width / 8 at mid height lies beside the head and outside the body, so it shows the
            // new backdrop.
            assertTrue(near(white.getPixel(white.getWidth() / 8, white.getHeight() / 2), Color.WHITE, 12));
            assertTrue(near(white.getPixel(white.getWidth() / 2, white.getHeight() - 3), EditorTestSupport.PERSON, 12));
        }
    }

    @Test
    public void deniedStoragePermissionShowsTheFailure() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            Dialog sheet = openSheet(activity, 300, 0, -1);
            // Before Q the export asks for the storage permission.
            int sdk = Build.VERSION.SDK_INT;
            // SDK_INT is lowered only around the click and restored in finally, so the version
            // check must happen while the click runs, and later code sees the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
            try {
                sheet.findViewById(R.id.ip_dialog_button_export).performClick();
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            waitUntil("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            // Delivers the refusal straight to the activity with the request's own code and
            // permissions.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            waitUntil("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.ip_dialog_title_save_failed), shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(R.string.cf_grant_failed_export), latestMessage());
            // No row is added, so nothing was written after the refusal.
            assertTrue(store.rows.isEmpty());
        }
    }

    /**
     * With dpi 0 and no KB range, the sheet shows 0mm for the width and starts with an empty lower
     * field; the export button then follows the fields' validity.
     */
    @Test
    public void invalidKbFieldsDisableExportAndDpiZeroShowsZeroMm() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            Dialog sheet = openSheet(activity, 0, 0, -1);
            assertEquals("413px = 0mm", text(sheet, R.id.ip_value_width));
            assertEquals("0", text(sheet, R.id.ip_value_dpi));
            TextInputLayout lower = sheet.findViewById(R.id.ip_size_lower);
            TextInputLayout higher = sheet.findViewById(R.id.ip_size_higher);
            // A minimum of 0 shows as an empty field.
            assertEquals("", text(sheet, R.id.ip_size_lower_et));

            type(sheet, R.id.ip_size_lower_et, "30");
            assertTrue(sheet.findViewById(R.id.ip_dialog_button_export).isEnabled());
            // A maximum below the minimum of 30 sets the error on the upper field and disables
            // export.
            type(sheet, R.id.ip_size_higher_et, "20");
            assertEquals(activity.getString(R.string.ip_error_less_than_min), higher.getError().toString());
            assertFalse(sheet.findViewById(R.id.ip_dialog_button_export).isEnabled());
            // Clearing the upper field removes the conflict and enables export again.
            type(sheet, R.id.ip_size_higher_et, "");
            assertTrue(sheet.findViewById(R.id.ip_dialog_button_export).isEnabled());
            // 3 is below the allowed lower bound, so the error is formatted with 5 and 2048 and
            // export turns off.
            type(sheet, R.id.ip_size_lower_et, "3");
            assertEquals(activity.getString(R.string.ip_error_kb_range, 5, 2048), lower.getError().toString());
            assertFalse(sheet.findViewById(R.id.ip_dialog_button_export).isEnabled());
        }
    }
}
