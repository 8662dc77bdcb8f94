// Stand-in for the camera device (none under Robolectric): a CameraX configuration whose cameras take still photos of a scene.
package standin.camera;

import android.graphics.Bitmap;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * CameraX on the camera2 devices the system reports, except that a still capture is exposed
 * from {@link #scene} (what is in front of the lens) into the capture's image reader, since no
 * sensor writes there, and that video qualities are derived from the device's output sizes.
 */
public final class StandInCameraConfig {
    /** What the cameras see; null is a grey view. */
    public static volatile Bitmap scene;

    private StandInCameraConfig() {
    }

    public static CameraXConfig create() {
        CameraXConfig camera2 = Camera2Config.defaultConfig();
        CameraFactory.Provider factories = camera2.getCameraFactoryProvider(null);
        UseCaseConfigFactory.Provider configs = camera2.getUseCaseConfigFactoryProvider(null);
        return CameraXConfig.Builder.fromConfig(camera2)
                .setCameraFactoryProvider((context, threadConfig, limiter, openRetryMs, cameraXConfig, calculator) ->
                        new StandInCameraFactory(factories.newInstance(context, threadConfig, limiter, openRetryMs,
                                cameraXConfig, calculator)))
                .setUseCaseConfigFactoryProvider(context -> {
                    UseCaseConfigFactory defaults = configs.newInstance(context);
                    return (captureType, captureMode) -> {
                        Config config = defaults.getConfig(captureType, captureMode);
                        if (captureType != UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE || config == null) {
                            return config;
                        }
                        MutableOptionsBundle options = MutableOptionsBundle.from(config);
                        options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                                StandInImageReader.PROVIDER);
                        return options;
                    };
                })
                .build();
    }
}
