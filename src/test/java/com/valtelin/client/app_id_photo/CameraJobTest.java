/*
 * Runs the camera path of the Prepare screen under Robolectric. installCameras gives the device
 * two camera2 cameras, an H.264 encoder and a CameraX configuration from StandInCameraConfig, and
 * the test then opens the camera sheet from Prepare. It waits until the fragment's video use case
 * is bound to the front lens, switches lenses and checks that the recorder keeps its executor. It
 * then presses the shutter and checks that the editor receives the saved JPEG. installCameras must
 * run before the activity is built, and the @After step shuts CameraX down and clears the scene so
 * the next test can configure it again.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.EditorTestSupport.tap;
import static com.valtelin.client.app_id_photo.PickPhotoJobTest.assertEditorGot;
import static com.valtelin.client.app_id_photo.PickPhotoJobTest.bytes;
import static com.valtelin.client.app_id_photo.PickPhotoJobTest.confirmFace;
import static com.valtelin.client.app_id_photo.PickPhotoJobTest.openPrepare;
import static com.valtelin.client.app_id_photo.PickPhotoJobTest.portrait;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import android.view.ViewGroup;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import standin.camera.StandInCameraConfig;

/** Prepare, camera: the preview binds, the lens switches, the shutter takes the photo on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CameraJobTest {

    /** The device: a back and a front camera (camera2) and an H.264 encoder; CameraX on the stand-in. */
    private static void installCameras() {
        int[][] sizes = {{1920, 1080}, {1280, 720}, {720, 480}, {640, 480}, {320, 240}};
        int[] formats = {0x22 /* private */, 0x23 /* YUV */, 0x21 /* JPEG */};
        // There is one stream entry per size and format pair: 5 sizes times 3 formats gives 15
        // entries.
        StreamConfiguration[] outputs = new StreamConfiguration[sizes.length * formats.length];
        StreamConfigurationDuration[] durations = new StreamConfigurationDuration[outputs.length];
        // i steps through sizes fastest and formats slowest; for i = 7, i % 5 = 2 picks 720x480
        // and i / 5 = 1 picks the second format.
        for (int i = 0; i < outputs.length; i++) {
            int[] size = sizes[i % sizes.length];
            outputs[i] = new StreamConfiguration(formats[i / sizes.length], size[0], size[1], false);
            // Every entry gets a minimum frame duration of 33,333,333 ns, one thirtieth of a
            // second, which matches the 30 at the top of the fps range set below.
            durations[i] = new StreamConfigurationDuration(formats[i / sizes.length], size[0], size[1], 33_333_333L);
        }
        // One map, with no stall durations, is shared by both cameras, so the front and back
        // cameras offer the same outputs.
        StreamConfigurationMap map = new StreamConfigurationMap(outputs, durations, new StreamConfigurationDuration[0],
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, true);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        // Both cameras get identical characteristics except for LENS_FACING; the back camera is
        // registered as ID "0" and the front camera as ID "1".
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
            shadow.set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE,
                    CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME);
            shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
            shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(1920, 1080));
            shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
            shadowOf(manager).addCamera(Integer.toString(facing == CameraCharacteristics.LENS_FACING_BACK ? 0 : 1),
                    characteristics);
        }
        // A surface-input H.264 encoder is added to the codec list so that a video use case can
        // find an encoder.
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setIsEncoder(true).setColorFormats(new int[]{
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        // configureInstance has to come before ProcessCameraProvider is first obtained, which
        // happens when the camera sheet opens; the shutdown after each test allows it to be called
        // again.
        ProcessCameraProvider.configureInstance(StandInCameraConfig.create());
    }

    /** The lens of the camera the screen's use cases are bound to, or -1. */
    private static int boundLens(CFCameraFragment camera) {
        // Yields -1 while the fragment is not found yet or its use case is not bound to a camera,
        // so waits on it simply keep polling.
        return camera == null || camera.videoCapture == null || camera.videoCapture.getCamera() == null ? -1
                : camera.videoCapture.getCamera().getCameraInfoInternal().getLensFacing();
    }

    @After
    public void shutDownCameraX() throws Exception {
        // Waits for the shutdown future instead of returning at once, so the next test does not
        // configure CameraX while this one is still shutting down.
        Future<Void> done = ProcessCameraProvider.shutdown();
        waitUntil("CameraX shut down", done::isDone);
        StandInCameraConfig.scene = null;
    }

    @Test
    public void previewBindsTheLensSwitchesAndTheShutterTakesThePhotoOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        installCameras();
        // The face box spans x 150 to 250 and y 60 to 200 in a 400 by 300 scene; its centre (200,
        // 130) divided by the scene size gives 0.5 and 0.433, the two numbers checked at the end.
        StandInCameraConfig.scene = portrait(400, 300, new RectF(150, 60, 250, 200));
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            openPrepare(activity);
            activity.findViewById(R.id.ip_button_import_camera).performClick();

            // The sheet opens on the camera with the front lens; the preview asks for its surface.
            waitUntil("the front camera", () -> boundLens(find(activity.getSupportFragmentManager(),
                    CFCameraFragment.class)) == CameraCharacteristics.LENS_FACING_FRONT);
            CFCameraFragment camera = find(activity.getSupportFragmentManager(), CFCameraFragment.class);
            assertTrue(((ViewGroup) camera.rootView.findViewById(R.id.previewView)).getChildCount() > 0);

            // The recorder's executor is captured before the switch so that it can be compared
            // with the executor of the rebound use case.
            Executor recorderThread = camera.videoCapture.getOutput().getExecutor();
            tap(camera.rootView.findViewById(R.id.cf_bt_switch_camera));
            // The same fragment instance is polled here, so the switch must rebind the camera in
            // place rather than replace the fragment.
            waitUntil("the back camera", () -> boundLens(camera) == CameraCharacteristics.LENS_FACING_BACK);
            // the new recorder runs on the same thread, not on one more
            assertSame(recorderThread, camera.videoCapture.getOutput().getExecutor());

            camera.rootView.findViewById(R.id.cf_bt_shot).performClick();
            // The capture is read from this fixed name in the external cache directory, and its
            // bytes are what the editor is expected to receive.
            File photo = new File(activity.getExternalCacheDir(), "camera_photo_temp.jpg");
            assertEditorGot(confirmFace(activity), bytes(new FileInputStream(photo)), 0.5, 0.433);
        }
    }
}
