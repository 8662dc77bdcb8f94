// Stand-in for the camera device (none under Robolectric): a camera2 camera whose still captures come from the scene.
package standin.camera;

import android.graphics.ImageFormat;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.ForwardingCameraControl;
import androidx.camera.core.impl.ForwardingCameraInfo;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A camera2 camera (opening, sessions, focus) whose still captures are exposed from the scene into
 * the capture's stand-in image reader, and whose video qualities are the standard sizes among its
 * outputs.
 */
final class StandInCamera implements CameraInternal {
    private static final int[][] VIDEO_SIZES = {
            {CamcorderProfile.QUALITY_1080P, 1920, 1080},
            {CamcorderProfile.QUALITY_720P, 1280, 720},
            {CamcorderProfile.QUALITY_480P, 720, 480}};

    private final CameraInternal camera2;
    private final CameraControlInternal control;
    private final CameraInfoInternal info;

    StandInCamera(CameraInternal camera2) {
        this.camera2 = camera2;
        this.control = new ForwardingCameraControl(camera2.getCameraControlInternal()) {
            @Override
            public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs,
                    int captureMode, int flashType) {
                List<Void> done = new ArrayList<>();
                for (CaptureConfig config : captureConfigs) {
                    capture(config);
                    done.add(null);
                }
                return Futures.immediateFuture(done);
            }
        };
        this.info = new ForwardingCameraInfo(camera2.getCameraInfoInternal()) {
            @Override
            public EncoderProfilesProvider getEncoderProfilesProvider() {
                return videoProfiles(this);
            }
        };
    }

    /** Exposes one frame of the scene into each stand-in reader of the request. */
    private static void capture(CaptureConfig config) {
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            callback.onCaptureStarted(config.getId());
        }
        for (DeferrableSurface surface : config.getSurfaces()) {
            StandInImageReader reader;
            try {
                Surface target = surface.getSurface().get();
                reader = StandInImageReader.forSurface(target);
            } catch (Exception e) {
                reader = null;
            }
            if (reader != null) {
                reader.expose(StandInCameraConfig.scene);
            }
        }
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            // The result is empty, with none of the capture metadata a camera2 result carries.
            callback.onCaptureCompleted(config.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
        }
    }

    /** H.264 profiles for the standard video sizes that the camera can output. */
    private static EncoderProfilesProvider videoProfiles(CameraInfoInternal info) {
        // Camera2's provider reads the device's EncoderProfiles; here each profile is built from a
        // standard size the camera outputs, at 30 fps with a bitrate of width × height × 4 (1920 ×
        // 1080 gives 8,294,400). QUALITY_HIGH maps to the first supported entry, the largest, and
        // QUALITY_LOW to the last.
        List<Size> outputs = info.getSupportedResolutions(ImageFormat.PRIVATE);
        List<int[]> supported = new ArrayList<>();
        for (int[] quality : VIDEO_SIZES) {
            if (outputs.contains(new Size(quality[1], quality[2]))) {
                supported.add(quality);
            }
        }
        return new EncoderProfilesProvider() {
            @Override
            public boolean hasProfile(int quality) {
                return getAll(quality) != null;
            }

            @Override
            public EncoderProfilesProxy getAll(int quality) {
                int[] size = null;
                for (int[] candidate : supported) {
                    if (candidate[0] == quality) {
                        size = candidate;
                    }
                }
                if (quality == CamcorderProfile.QUALITY_HIGH && !supported.isEmpty()) {
                    size = supported.get(0);
                } else if (quality == CamcorderProfile.QUALITY_LOW && !supported.isEmpty()) {
                    size = supported.get(supported.size() - 1);
                }
                if (size == null) {
                    return null;
                }
                EncoderProfilesProxy.VideoProfileProxy video = EncoderProfilesProxy.VideoProfileProxy.create(
                        MediaRecorder.VideoEncoder.H264, "video/avc", size[1] * size[2] * 4, 30, size[1], size[2],
                        EncoderProfilesProxy.CODEC_PROFILE_NONE, EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_8,
                        EncoderProfiles.VideoProfile.YUV_420, EncoderProfiles.VideoProfile.HDR_NONE);
                return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(30, MediaRecorder.OutputFormat.MPEG_4,
                        Collections.emptyList(), Collections.singletonList(video));
            }
        };
    }

    @Override
    public void open() {
        camera2.open();
    }

    @Override
    public void close() {
        camera2.close();
    }

    @Override
    public ListenableFuture<Void> release() {
        return camera2.release();
    }

    @Override
    public Observable<State> getCameraState() {
        return camera2.getCameraState();
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        camera2.attachUseCases(useCases);
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        camera2.detachUseCases(useCases);
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        return control;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    @Override
    public void setActiveResumingMode(boolean enabled) {
        camera2.setActiveResumingMode(enabled);
    }

    @Override
    public void onRemoved() {
        camera2.onRemoved();
    }

    @Override
    public boolean getHasTransform() {
        return camera2.getHasTransform();
    }

    @Override
    public void setPrimary(boolean isPrimary) {
        camera2.setPrimary(isPrimary);
    }

    @Override
    public CameraConfig getExtendedConfig() {
        return camera2.getExtendedConfig();
    }

    @Override
    public void setExtendedConfig(CameraConfig cameraConfig) {
        camera2.setExtendedConfig(cameraConfig);
    }

    @Override
    public void onUseCaseActive(UseCase useCase) {
        camera2.onUseCaseActive(useCase);
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
        camera2.onUseCaseInactive(useCase);
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
        camera2.onUseCaseUpdated(useCase);
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
        camera2.onUseCaseReset(useCase);
    }
}
