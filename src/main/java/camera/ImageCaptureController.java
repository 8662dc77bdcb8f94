/*
 * Holds the mutable state of a still-capture use case: the current bundle and processor, the
 * session's repeating callbacks, and the flash type with its lock. Request building reads these
 * fields. TakePictureCallback clears lockedFlashType once the requests finish, whether they
 * succeed or fail.
 */
package camera;

import android.view.Surface;

import cameraimpl.CaptureCallback;
import capture.CaptureBundle;
import capture.CaptureConfig;
import capture.CaptureProcessorStub;
import capture.CaptureSession;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** State of a still-capture use case that ActionDispatcher type 4 builds its requests from. */
public final class ImageCaptureController {
    public ListenableFuture<?> sessionFuture;
    public final AtomicReference<Object> lockedFlashType = new AtomicReference<>();
    public ImagePipeline imagePipeline;
    public CaptureBundle captureBundle;
    public CaptureProcessorStub captureProcessor;
    public int maxCaptureStages = 1;
    /**
     * Starts as an empty config with template type -1 and no options.
     */
    public CaptureConfig captureConfig = new CaptureConfig.CaptureConfigBuilder().build();
    public final SessionConfigBuilder sessionConfigBuilder = new SessionConfigBuilder();
    public Surface surface;
    public CaptureCallback metadataCallback;
    public final Object cameraLock = new Object();
    public CaptureSession boundCamera;
    public int captureMode;
    public int flashType;
    public Executor callbackExecutor;

    /** The flash type locked for the capture in progress. */
    public final Object flashTypeToLock() {
        // Returns the int flashType boxed as an Integer, read at call time, so a later change to
        // flashType does not alter a value already taken.
        return flashType;
    }

    /** The configured bundle, or fallback when none is configured. */
    public final CaptureBundle resolveCaptureBundle(CaptureBundle fallback) {
        // Example: with no bundle configured, resolveCaptureBundle(DefaultBundles.create())
        // returns that single-stage default; once captureBundle is set, the argument is ignored.
        return captureBundle != null ? captureBundle : fallback;
    }

    /** One still-capture request. */
    public static final class ImageCaptureRequest {
        public final int rotation;
        public final int quality;

        public ImageCaptureRequest(int rotation, int quality) {
            this.rotation = rotation;
            this.quality = quality;
        }
    }

    /** The session's repeating callbacks, copied into each capture request. */
    public static final class SessionConfigBuilder {
        public final List<CaptureCallback> captureCallbacks = new ArrayList<>();
    }

    /** The image pipeline that tags each request's images with tagKey. */
    public static final class ImagePipeline {
        public final String tagKey;
        public CaptureBundle bundle;

        public ImagePipeline(String tagKey) {
            this.tagKey = tagKey;
        }

        /**
         * Replaces any bundle set earlier, so only the last configured bundle is kept.
         */
        public final void configure(CaptureBundle bundle) {
            this.bundle = bundle;
        }
    }
}
