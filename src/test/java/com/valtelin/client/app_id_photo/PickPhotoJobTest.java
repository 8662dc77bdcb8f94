/*
 * Runs the photo import flow end to end against FakeMediaStore, with photos drawn as skin ovals on
 * blue. openPrepare picks a Passport size and reaches the prepare screen, and the import button
 * opens a gallery grid whose first tile is the camera. Tapping a photo runs face detection. One
 * face leads to a confirmation dialog and the editor, two faces to a chooser of boxes, and none to
 * a toast that leaves the prepare screen in place. assertEditorGot checks the editor's arguments,
 * and the permission tests check what the grid shows with and without READ_MEDIA_IMAGES.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.EditorTestSupport.tap;
import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.PickFaceFragment;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.media.pick.PickPhotoFragment;
import face.FaceInfo;

/** Gallery and faces: prepare, import from the gallery, detect the faces, choose one, editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PickPhotoJobTest {

    /** A picture of skin-toned ovals (faces) on a blue background. */
    static Bitmap portrait(int width, int height, RectF... faces) {
        // ARGB_8888 with native graphics mode gives real pixels for face detection to run on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A flat blue background keeps only the ovals skin-toned.
        canvas.drawColor(Color.rgb(40, 90, 200));
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(Color.rgb(224, 172, 140));
        for (RectF face : faces) {
            // Each RectF is an oval's bounding box in pixels; its centre divided by the bitmap's
            // size is what assertEditorGot later compares.
            canvas.drawOval(face, skin);
        }
        return bitmap;
    }

    /** Home, then a size chosen the way the list does: the prepare screen. */
    static void openPrepare(IPMainActivity activity) throws Exception {
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        // The config goes into the saved state under KEY_PHOTO_CONFIG, where the list puts its
        // choice; the name Passport later turns up in the editor's title.
        new ViewModelProvider(activity).get(PhotoConfigViewModel.class).savedState.set("KEY_PHOTO_CONFIG",
                new ParcelablePhotoConfig(IP$PhotoConfig.newBuilder().setName("Passport").setWidth(354)
                        .setHeight(472).setDpi(300).setMinKBs(0).setMaxKBs(-1).build()));
        // Navigation runs from the current fragment's controller by the list's own action.
        NavHostFragment.findNavController(current(activity)).navigate(R.id.action_list_to_prepare);
        // The view is awaited too, since the import button is found through the activity's views
        // next.
        waitUntil("prepare", () -> current(activity) instanceof PrepareToMakeFragment
                && current(activity).getView() != null);
    }

    /** Confirms the chosen face; returns the arguments the editor opens with. */
    static Bundle confirmFace(IPMainActivity activity) throws Exception {
        // The confirmation comes after face detection, so it is polled until it is showing.
        waitUntil("the face confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment);
        // The editor's back stack entry carries the arguments it was opened with.
        return NavHostFragment.findNavController(current(activity)).getCurrentBackStackEntry().getArguments();
    }

    static byte[] bytes(InputStream in) throws Exception {
        // The stream is closed even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** The editor got a copy of the picked photo and the face whose centre is given. */
    static void assertEditorGot(Bundle args, byte[] photo, double centerX, double centerY) throws Exception {
        Uri uri = args.getParcelable("IPEditorFragment_URI_ORIGIN");
        // The uri must be a file path, and its bytes must equal the photo's, so the editor
        // received an exact copy.
        assertArrayEquals(photo, bytes(new FileInputStream(new File(uri.getPath()))));
        FaceInfo face = args.getParcelable("IPEditorFragment_FACE");
        // center holds fractions of width and height; 0.03 leaves room for a detected box that
        // does not sit exactly on the oval.
        assertEquals(centerX, face.center[0], 0.03);
        assertEquals(centerY, face.center[1], 0.03);
        assertTrue(args.getString("IPEditorFragment_TITLE").contains("Passport"));
        assertTrue(args.getBoolean("IPEditorFragment_SHOW_CONFIG"));
    }

    private static Uri addPhoto(Bitmap bitmap) throws Exception {
        return FakeMediaStore.addJpeg(RuntimeEnvironment.getApplication().getContentResolver(), bitmap);
    }

    private static RecyclerView openGallery(IPMainActivity activity) throws Exception {
        openPrepare(activity);
        activity.findViewById(R.id.ip_button_import_gallery).performClick();
        // The grid helper returns null until the gallery's grid exists.
        waitUntil("the gallery grid", () -> CompressJobTest.grid(activity.getSupportFragmentManager()) != null);
        return CompressJobTest.grid(activity.getSupportFragmentManager());
    }

    @Test
    public void galleryListsThePhotosAndOneFaceGoesOnToTheEditor() throws Exception {
        // The provider goes in before any photo is added and before the activity starts, so both
        // see it.
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri photo = addPhoto(portrait(400, 500, new RectF(120, 100, 280, 300)));
        // The faceless photo is added last, so it is newest and is listed right after the camera
        // tile, ahead of the face photo.
        addPhoto(portrait(400, 500));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            RecyclerView grid = openGallery(activity);
            waitUntil("the camera tile and both photos", () -> grid.getChildCount() == 3);

            // The newest photo comes first, after the camera tile: the third tile is the face.
            tap(grid.getChildAt(2));
            // The expected bytes come through the resolver, so FakeMediaStore serves them from the
            // stored file. The oval 120..280 by 100..300 in a 400 by 500 picture centres at 200,
            // 200, that is 0.5, 0.4.
            assertEditorGot(confirmFace(activity), bytes(activity.getContentResolver().openInputStream(photo)),
                    0.5, 0.4);
        }
    }

    @Test
    public void withoutPermissionNothingIsListedAndTheRationaleShows() throws Exception {
        FakeMediaStore.install();
        addPhoto(portrait(400, 500));
        // The permission is not granted here and a rationale is due, so the picker shows the
        // explanation and never gets an adapter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            RecyclerView grid = openGallery(activity);
            waitUntil("the rationale", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.cf_grant_to_pick_photo), message.getText().toString());
            assertNull(grid.getAdapter());
        }
    }

    @Test
    public void cameraTileAndFabSwitchBetweenGalleryAndCameraAndAPhotoWithoutFaceStays() throws Exception {
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        addPhoto(portrait(400, 500));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            RecyclerView grid = openGallery(activity);
            waitUntil("the photo", () -> grid.getChildCount() == 2);
            // Child 0 is the camera tile.
            tap(grid.getChildAt(0));
            waitUntil("the camera", () -> find(activity.getSupportFragmentManager(), CFCameraFragment.class) != null);
            // The tile sends the picker's media type; the camera is asked for images.
            assertTrue(ShadowLog.getLogsForTag("PickPhotoFragment").stream().anyMatch(log -> log.msg.endsWith(" IMAGE")));

            // The FAB on the picker switches from the camera back to the gallery.
            tap(find(activity.getSupportFragmentManager(), PickPhotoFragment.class).binding.fab);
            // The grid is looked up again rather than reusing the earlier reference, and must list
            // the camera tile and the one photo.
            waitUntil("the gallery again", () -> CompressJobTest.grid(activity.getSupportFragmentManager()) != null
                    && CompressJobTest.grid(activity.getSupportFragmentManager()).getChildCount() == 2);
            // Child 1 is the faceless photo; no dialog or editor follows, only the toast.
            tap(CompressJobTest.grid(activity.getSupportFragmentManager()).getChildAt(1));
            waitUntil("the no-face message", () -> activity.getString(R.string.pick_no_face)
                    .equals(ShadowToast.getTextOfLatestToast()));
            // Still on prepare: a photo without a face goes no further.
            assertTrue(current(activity) instanceof PrepareToMakeFragment);
        }
    }

    @Test
    public void twoFacesOpenTheChooserAndTheChosenFaceGoesOn() throws Exception {
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Two ovals: 160 by 200 pixels on the left and a smaller 100 by 130 on the right.
        Uri photo = addPhoto(portrait(400, 300, new RectF(20, 50, 180, 250), new RectF(260, 100, 360, 230)));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            RecyclerView grid = openGallery(activity);
            waitUntil("the photo", () -> grid.getChildCount() == 2);
            grid.getChildAt(1).performClick();

            // PickFaceFragment puts one box view per detected face into faceLayer, so two boxes
            // mean both ovals were found.
            waitUntil("a box on each face", () -> find(activity.getSupportFragmentManager(), PickFaceFragment.class)
                    != null && find(activity.getSupportFragmentManager(), PickFaceFragment.class)
                    .binding.faceLayer.getChildCount() == 2);
            FrameLayout boxes = find(activity.getSupportFragmentManager(), PickFaceFragment.class).binding.faceLayer;
            // The smaller face comes second.
            boxes.getChildAt(1).performClick();
            // The oval 260..360 by 100..230 in a 400 by 300 picture centres at 310, 165, that is
            // 0.775, 0.55.
            assertEditorGot(confirmFace(activity), bytes(activity.getContentResolver().openInputStream(photo)),
                    0.775, 0.55);
        }
    }
}
