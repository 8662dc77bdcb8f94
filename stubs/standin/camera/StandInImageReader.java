// Stand-in for the camera device (none under Robolectric): the image reader of still captures, which the stand-in camera exposes frames into.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Image reader of a still capture: each exposure renders the scene at the reader's size and
 * queues it as a JPEG image.
 */
final class StandInImageReader implements ImageReaderProxy {
    static final ImageReaderProxyProvider PROVIDER =
            (width, height, format, maxImages, usage) -> new StandInImageReader(width, height, format, maxImages);

    private static final List<StandInImageReader> OPEN = new CopyOnWriteArrayList<>();

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface = new Surface(new SurfaceTexture(false));
    private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    private OnImageAvailableListener listener;
    private Executor listenerExecutor;

    private StandInImageReader(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        OPEN.add(this);
    }

    /** The open reader that the surface belongs to, or null. */
    static StandInImageReader forSurface(Surface surface) {
        for (StandInImageReader reader : OPEN) {
            if (reader.surface == surface) {
                return reader;
            }
        }
        return null;
    }

    /** Renders the scene (centre-cropped to the frame) as the next image. */
    void expose(Bitmap scene) {
        // Only JPEG is produced here: a reader made for any other format, such as YUV_420_888,
        // throws on every exposure, whereas a real camera fills readers of those formats.
        if (format != ImageFormat.JPEG) {
            throw new IllegalStateException("stand-in camera writes JPEG only, not format " + format);
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        if (scene == null) {
            canvas.drawColor(Color.GRAY);
        } else {
            float scale = Math.max(width / (float) scene.getWidth(), height / (float) scene.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - scene.getWidth() * scale) / 2f, (height - scene.getHeight() * scale) / 2f);
            canvas.drawBitmap(scene, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        OnImageAvailableListener target;
        Executor executor;
        synchronized (this) {
            images.add(new JpegImage(width, height, jpeg.toByteArray(), SystemClock.elapsedRealtimeNanos()));
            target = listener;
            executor = listenerExecutor;
        }
        if (target != null) {
            executor.execute(() -> target.onImageAvailable(this));
        }
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        ImageProxy latest = null;
        while (!images.isEmpty()) {
            if (latest != null) {
                latest.close();
            }
            latest = images.poll();
        }
        return latest;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        // This stub never checks the held images against maxImages, unlike the platform
        // ImageReader, which throws IllegalStateException once maxImages images are acquired and
        // not yet closed.
        return images.poll();
    }

    @Override
    public void close() {
        OPEN.remove(this);
        surface.release();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.listenerExecutor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        this.listener = null;
        this.listenerExecutor = null;
    }

    /** One JPEG frame: a single plane holding the compressed bytes. */
    private static final class JpegImage implements ImageProxy {
        private final int width;
        private final int height;
        private final ByteBuffer bytes;
        private final long timestamp;
        private Rect cropRect;

        JpegImage(int width, int height, byte[] jpeg, long timestamp) {
            this.width = width;
            this.height = height;
            this.bytes = ByteBuffer.wrap(jpeg);
            this.timestamp = timestamp;
            this.cropRect = new Rect(0, 0, width, height);
        }

        /**
         * Closing does nothing in this stub, unlike an ImageProxy backed by a platform Image,
         * which hands the image back to its reader. The buffer of a closed image therefore stays
         * readable.
         */
        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect == null ? new Rect(0, 0, width, height) : rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return bytes;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    return 0;
                }

                @Override
                public void populateExifData(ExifData.Builder exifBuilder) {
                    exifBuilder.setOrientationDegrees(0);
                }
            };
        }

        @Override
        public android.media.Image getImage() {
            return null;
        }
    }
}
