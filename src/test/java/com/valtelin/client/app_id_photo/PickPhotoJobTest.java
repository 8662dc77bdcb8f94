package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.PickFaceFragment;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import face.FaceInfo;

/** J6 gallery and J8 faces: prepare, import from the gallery, detect the face, choose one, editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotoJobTest {

    /** A portrait: skin-toned ovals (faces) on a blue background. */
    static Bitmap portrait(RectF... faces) {
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 200));
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(Color.rgb(224, 172, 140));
        for (RectF face : faces) {
            canvas.drawOval(face, skin);
        }
        return bitmap;
    }

    /** Home, a size chosen, prepare: its view's activity. */
    static void openPrepare(IPMainActivity activity) throws Exception {
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        new ViewModelProvider(activity).get(PhotoConfigViewModel.class).savedState.set("KEY_PHOTO_CONFIG",
                new ParcelablePhotoConfig(IP$PhotoConfig.newBuilder().setName("Passport").setWidth(354)
                        .setHeight(472).setDpi(300).setMinKBs(0).setMaxKBs(-1).build()));
        NavHostFragment.findNavController(current(activity)).navigate(R.id.action_list_to_prepare);
        waitUntil("prepare", () -> current(activity) instanceof PrepareToMakeFragment
                && current(activity).getView() != null);
    }

    /** Confirms the face dialog; returns the editor's arguments. */
    static Bundle confirmFace(IPMainActivity activity) throws Exception {
        waitUntil("the face confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment);
        NavBackStackEntry entry = NavHostFragment.findNavController(current(activity)).getCurrentBackStackEntry();
        return entry.getArguments();
    }

    static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static Uri addPhoto(Bitmap bitmap) throws Exception {
        return FakeMediaStore.addJpeg(RuntimeEnvironment.getApplication().getContentResolver(), bitmap);
    }

    private static RecyclerView openGallery(IPMainActivity activity) throws Exception {
        openPrepare(activity);
        activity.findViewById(R.id.ip_button_import_gallery).performClick();
        waitUntil("the gallery grid", () -> CompressJobTest.grid(activity.getSupportFragmentManager()) != null);
        return CompressJobTest.grid(activity.getSupportFragmentManager());
    }

    @Test
    public void galleryListsThePhotosAndOneFaceGoesOnToTheEditor() throws Exception {
        ShadowLog.stream = System.out;
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        addPhoto(portrait());
        Uri photo = addPhoto(portrait(new RectF(120, 100, 280, 300)));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            RecyclerView grid = openGallery(activity);
            waitUntil("the camera tile and both photos", () -> grid.getChildCount() == 3);

            grid.getChildAt(1).performClick();
            Bundle args = confirmFace(activity);
            Uri uri = args.getParcelable("IPEditorFragment_URI_ORIGIN");
            assertArrayEquals(bytes(activity.getContentResolver().openInputStream(photo)),
                    bytes(new FileInputStream(new File(uri.getPath()))));
            FaceInfo face = args.getParcelable("IPEditorFragment_FACE");
            assertEquals(0.5, face.center[0], 0.03);
            assertEquals(0.4, face.center[1], 0.03);
            assertEquals(0.4, face.bounds[2] - face.bounds[0], 0.05);
            assertEquals("Passport", args.getString("IPEditorFragment_TITLE").split(" ")[0]);
            assertTrue(args.getBoolean("IPEditorFragment_SHOW_CONFIG"));
        }
    }
}
