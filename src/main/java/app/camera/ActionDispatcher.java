/*
 * ActionDispatcher packs several unrelated callbacks into one class: an int type and two untyped
 * operands are fixed at construction, and each interface method casts first and second to the
 * types it expects. attachCompleter switches on type to hand a CallbackToFutureAdapter completer
 * to camera capture, focus, initialization, audio-encoder or surface work, and returns a debug
 * tag. The other methods configure tabs, build a preferences update, forward export errors, and
 * run the photo-pick flow. In that flow onFragmentResult builds a second dispatcher with type 13,
 * and its subscribe copies, decodes, rotates and face-detects the picked image on the io scheduler
 * before the result is delivered on the main thread.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.Logger;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.media.CodecEncoder;
import com.valtelin.client.app_id_photo.ExportSheetDialog;
import com.valtelin.client.libnative.CFRetinaDetector;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import image.BitmapUtil;
import pickphoto.PickPhotoSheet;
import recording.AudioEncoderController;
import app.model.DataStoreViewModel;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Only attachCompleter reads type; every other method ignores it and casts first and second
 * directly, so an instance fits just one role, and wrong operands fail with a ClassCastException
 * only when that method is called.
 */
public final class ActionDispatcher implements CallbackToFutureAdapter.Resolver,
        TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.functions.Function, FragmentResultListener, SingleOnSubscribe,
        io.reactivex.rxjava3.functions.Consumer {
    /**
     * Picks the branch in attachCompleter; a value with no matching case falls through to the
     * default branch, which provides a Surface to a TextureViewPreview.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * No branch completes the completer itself; each one hands it to a callback, task or holder
     * that resolves it later. The returned string is the tag CallbackToFutureAdapter attaches to
     * the future for debugging.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0: {
                CapturePipeline.StillCaptureSubmitter submitter = (CapturePipeline.StillCaptureSubmitter) this.first;
                capture.CaptureConfig.CaptureConfigBuilder captureConfigBuilder = (capture.CaptureConfig.CaptureConfigBuilder) this.second;
                // The submitter is only null-checked here; the completer depends on the callback
                // added to the builder, so the future settles only once a request built from that
                // builder is issued.
                Objects.requireNonNull(submitter);
                captureConfigBuilder.addCaptureCallback(new CaptureRequestCallback(completer));
                return "submitStillCapture";
            }
            case 1: {
                FocusController focusController = (FocusController) this.first;
                cameracore.FocusMeteringRequest request = (cameracore.FocusMeteringRequest) this.second;
                // Focus and metering work runs on the controller's executor rather than the
                // calling thread, and the task is given the completer to resolve.
                focusController.executor.execute(new CameraTask(focusController, completer, request, 0));
                return "startFocusAndMetering";
            }
            case 3: {
                camera.CameraXInitializer initializer = (camera.CameraXInitializer) this.first;
                Context context = (Context) this.second;

                // Taken before posting, so the runnable receives the time of the request, which
                // includes any wait in the executor queue.
                final long startMs = SystemClock.elapsedRealtime();
                final Executor initExecutor = initializer.executor;
                initExecutor.execute(new camera2.InitRunnable(initializer, context, initExecutor, completer, startMs, 1));
                return "CameraX initInternal";
            }
            case 4: {
                camera.ImageCaptureController imageCaptureController = (camera.ImageCaptureController) this.first;
                final camera.ImageCaptureController.ImageCaptureRequest imageCaptureRequest = (camera.ImageCaptureController.ImageCaptureRequest) this.second;

                imageCaptureController.sessionFuture.addListener(new AsyncStep(completer, 1), utils.CameraExecutors.backgroundExecutor());
                // Check and set happen under one lock, so the first request fixes the flash type
                // and later requests keep it instead of recomputing it.
                synchronized (imageCaptureController.lockedFlashType) {
                    if (imageCaptureController.lockedFlashType.get() == null) {
                        imageCaptureController.lockedFlashType.set(imageCaptureController.flashTypeToLock());
                    }
                }
                Logger.d("ImageCapture", "issueTakePicture");
                final ArrayList<capture.CaptureConfig> arrayList = new ArrayList<>();
                // Every path through the labelled block assigns this: either an immediate failed
                // future or the mapped result of the submitted requests.
                com.google.common.util.concurrent.ListenableFuture future;
                // Builds one request per capture stage; leaves early with a failed future when the bundle can't be processed
                buildRequests: {
                    capture.CaptureBundle captureBundle;
                    String tagKey;
                    if (imageCaptureController.imagePipeline != null) {
                        captureBundle = imageCaptureController.resolveCaptureBundle(camera.DefaultBundles.create());
                        // With a pipeline, a bundle of several stages needs a capture processor,
                        // and the stage count may not exceed maxCaptureStages; for example, 3
                        // stages with a maximum of 2 fail here before anything is submitted.
                        if (imageCaptureController.captureProcessor == null && captureBundle.getStages().size() > 1) {
                            future = Futures.immediateFailedFuture(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
                            break buildRequests;
                        }
                        if (captureBundle.getStages().size() > imageCaptureController.maxCaptureStages) {
                            future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"));
                            break buildRequests;
                        }
                        // The pipeline is configured with the bundle before its tagKey is read for
                        // the per-stage tags below.
                        imageCaptureController.imagePipeline.configure(captureBundle);
                        tagKey = imageCaptureController.imagePipeline.tagKey;
                    } else {
                        captureBundle = imageCaptureController.resolveCaptureBundle(camera.DefaultBundles.create());
                        // Without a pipeline only single-stage bundles are accepted, so a bundle
                        // of 2 stages fails at once.
                        if (captureBundle.getStages().size() > 1) {
                            future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
                            break buildRequests;
                        }
                        tagKey = null;
                    }
                    // One CaptureConfig per stage. Base template, options, session callbacks and
                    // surface come first, then rotation and quality, and each stage's own options
                    // are merged after these request-wide ones.
                    for (final capture.CaptureStage captureStage : captureBundle.getStages()) {
                        final capture.CaptureConfig.CaptureConfigBuilder captureConfigBuilder = new capture.CaptureConfig.CaptureConfigBuilder();
                        final capture.CaptureConfig baseConfig = imageCaptureController.captureConfig;
                        captureConfigBuilder.templateType = baseConfig.templateType;
                        captureConfigBuilder.addOptions(baseConfig.options);
                        captureConfigBuilder.addCallbacks(Collections.unmodifiableList(imageCaptureController.sessionConfigBuilder.captureCallbacks));
                        captureConfigBuilder.addSurface(imageCaptureController.surface);
                        // The rotation option is left out while the quirk is present
                        if (quirks.MarkerLookup.get(quirks.CameraXModeMarker.class) == null) {
                            captureConfigBuilder.options.insert(capture.CaptureConfig.ROTATION_OPTION, imageCaptureRequest.rotation);
                        }
                        captureConfigBuilder.options.insert(capture.CaptureConfig.QUALITY_OPTION, imageCaptureRequest.quality);
                        captureConfigBuilder.addOptions(captureStage.getConfig().options);
                        // Each config carries its stage id under the pipeline's tag key; in the
                        // no-pipeline path no tag is added.
                        if (tagKey != null) {
                            captureConfigBuilder.tags.map.put(tagKey, captureStage.getId());
                        }
                        captureConfigBuilder.addCaptureCallback(imageCaptureController.metadataCallback);
                        arrayList.add(captureConfigBuilder.build());
                    }
                    capture.CaptureProcessorStub captureProcessorStub;
                    // The processor is read under cameraLock; with no bound camera the NO_OP stub
                    // is used, so submission still yields a future.
                    synchronized (imageCaptureController.cameraLock) {
                        final capture.CaptureSession boundCamera = imageCaptureController.boundCamera;
                        if (boundCamera == null) {
                            captureProcessorStub = capture.CaptureProcessorStub.NO_OP;
                        } else {
                            captureProcessorStub = boundCamera.getProcessor();
                        }
                    }
                    // The mapping of results runs on the direct executor, i.e. on whichever thread
                    // completes the submission.
                    future = Futures.transform(captureProcessorStub.submitRequests(arrayList, imageCaptureController.captureMode, imageCaptureController.flashType), CaptureFunctions.RESULT_MAPPER, CameraXExecutors.directExecutor());
                }
                // Early failures and submission results both reach the completer through this
                // callback on callbackExecutor.
                Futures.addCallback(future, new camera.TakePictureCallback(imageCaptureController, completer), imageCaptureController.callbackExecutor);
                // If the adapter's future is cancelled, the listener acts on the submission future
                // right away on the cancelling thread.
                completer.addCancellationListener(new camera.CancelAction(future, 0), CameraXExecutors.directExecutor());
                return "takePictureInternal";
            }
            case 5: {
                AtomicReference atomicReference = (AtomicReference) this.first;
                String orDefault = (String) this.second;

                // The completer is only stored; whoever holds the reference completes it later.
                // The tag appends "-status", so "audio" gives "audio-status".
                atomicReference.set(completer);
                return orDefault + "-status";
            }
            case 6: {
                camera.ProviderState providerState = (camera.ProviderState) this.first;
                camera.CameraXInitializer cameraXInitializer = (camera.CameraXInitializer) this.second;
                // Initialization is chained after initFuture while the provider's lock is held.
                synchronized (providerState.lock) {
                    final FutureChain futures = FutureChain.from(providerState.initFuture);
                    final com.google.common.util.concurrent.ListenableFuture futureChain;
                    // Initialization runs only after initFuture completes, and the callback
                    // resolves the completer with the outcome of that chain.
                    futureChain = futures.transformAsync(new AsyncStep(cameraXInitializer, 1), CameraXExecutors.directExecutor());
                    Futures.addCallback(futureChain, new androidx.camera.lifecycle.ProviderInitCallback(completer, cameraXInitializer), CameraXExecutors.directExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            case 7: {
                AudioEncoderController audioEncoderController = (AudioEncoderController) this.first;
                AudioEncoderController.AudioEncoderConfig audioEncoderConfig = (AudioEncoderController.AudioEncoderConfig) this.second;
                recording.AudioSourceCallback audioCallback = new recording.AudioSourceCallback(audioEncoderController, completer, audioEncoderConfig);
                executors.SerialExecutor executor = audioEncoderController.executor;

                CodecEncoder audioEncoder = audioEncoderController.audioEncoder;
                // The callback and its executor are assigned together under the encoder's lock, so
                // a reader holding that lock sees either both old values or both new ones.
                synchronized (audioEncoder.lock) {
                    audioEncoder.callback = audioCallback;
                    audioEncoder.callbackExecutor = executor;
                }
                return "audioEncodingFuture";
            }
            case 8: {
                // The completer is published to both the shared reference and the controller.
                publishState(completer);
                return "sourceInactive";
            }
            default: {
                androidx.camera.view.TextureViewPreview texturePreview = (androidx.camera.view.TextureViewPreview) this.first;
                Surface surface = (Surface) this.second;
                Objects.requireNonNull(texturePreview);
                Logger.d("TextureViewImpl", "Surface set on Preview.");
                // The result consumer runs on the direct executor, on the thread that finishes
                // with the surface, and it receives the completer.
                texturePreview.surfaceRequest.provideSurface(surface, CameraXExecutors.directExecutor(), new recording.CompleterConsumer(completer, 4));
                return "provideSurface[request=" + texturePreview.surfaceRequest + " surface=" + surface + "]";
            }
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) this.first;
        FragmentManager fragmentManager = (FragmentManager) this.second;
        Objects.requireNonNull(pickPhotoSheet);
        Uri uri = (Uri) bundle.getParcelable("KEY_URI");
        Log.d("PickPhotoSheet", "result================" + uri);

        ActionDispatcher actionDispatcher = new ActionDispatcher(pickPhotoSheet, uri, 13);
        Single source = Single.create(actionDispatcher);
        Scheduler io = Schedulers.io();
        Objects.requireNonNull(io, "scheduler is null");
        Scheduler mainThread = AndroidSchedulers.mainThread();
        ResultAction resultAction = new ResultAction(fragmentManager, 23);
        ErrorAction errorAction = new ErrorAction(fragmentManager, 12);

        source.subscribeOn(io).observeOn(mainThread).subscribe(resultAction, errorAction);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Both arrays are indexed by tab position, so each needs at least position + 1 entries or
        // an ArrayIndexOutOfBoundsException is thrown.
        final int[] textRes = (int[]) first;
        final int[] iconRes = (int[]) second;
        tab.setText(textRes[position]);
        final int tabIconRes = iconRes[position];
        final View view = tab.view;
        // The icon drawable is resolved with the tab view's context, so a tab without a view is
        // rejected.
        if (view == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setIcon(AppCompatResources.getDrawable(view.getContext(), tabIconRes));
    }

    public ActionDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object input) {
        // first is the key and second the value; the raw types don't check that the value matches
        // the key's type.
        androidx.datastore.preferences.core.Preferences.Key key = (androidx.datastore.preferences.core.Preferences.Key) first;
        Object value = second;
        // The DataStore update: a mutable copy with the key set, as a Single.
        androidx.datastore.preferences.core.MutablePreferences preferences =
                ((androidx.datastore.preferences.core.Preferences) input).toMutablePreferences();
        preferences.set(key, value);
        return Single.just(preferences);
    }

    /**
     * Both writes happen under the controller's lock, so any reader holding that lock sees the
     * same completer in the reference and in sourceCompleter.
     */
    private final void publishState(CallbackToFutureAdapter.Completer completer) {
        AudioEncoderController audioEncoderController = (AudioEncoderController) this.first;
        AtomicReference atomicReference = (AtomicReference) this.second;
        synchronized (audioEncoderController.lock) {
            atomicReference.set(completer);
            audioEncoderController.sourceCompleter = completer;
        }
    }

    @Override
    public final void accept(Object value) {
        ExportSheetDialog exportSheetDialog = (ExportSheetDialog) this.first;
        Context context = (Context) this.second;
        exportSheetDialog.showExportError(context, (Throwable) value);
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws IOException {
        PickPhotoSheet photoSheet = (PickPhotoSheet) this.first;
        Uri uri = (Uri) this.second;
        Context context = photoSheet.requireContext();
        File outFile = context.getExternalCacheDir();
        File tempFile = new File(outFile, "cache.png");
        // Measures the picked image, then copies it into the cache file
        byte[] bytes = new byte[512];
        int length = 0;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            // Sums read lengths until read returns -1; the total is only logged.
            for (int outLength; (outLength = inputStream.read(bytes)) > 0; length += outLength) ;
        }
        Log.d("PickPhotoSheet", "image size: " + length);

        bytes = new byte[1024 * 4];
        int totalBytes = 0;
        // Append is false, so each pick overwrites cache.png in the external cache directory.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(tempFile, false)) {
            for (int bytesRead; (bytesRead = inputStream.read(bytes)) > 0; totalBytes += bytesRead) {
                outputStream.write(bytes, 0, bytesRead);
            }
        }
        Log.d("CFContentUtils", "total " + totalBytes);

        Uri cacheFileUri = Uri.fromFile(tempFile);

        {
            final BitmapUtil.UriStreamOpener inputSupplier = new BitmapUtil.UriStreamOpener(context, cacheFileUri);
            long start = System.currentTimeMillis();
            Bitmap bitmap;
            // Decoding consumes the stream, so EXIF is read from a freshly opened second stream
            // over the same cached file.
            try (InputStream in = inputSupplier.openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            long mid = System.currentTimeMillis();
            Log.d("CFBitmapUtil", "read + decode time: " + (mid - start));

            int rotate = 0;
            Matrix matrix = new Matrix();
            int orientation;
            try (InputStream is = inputSupplier.openStream()) {
                ExifInterface exif = new ExifInterface(is);
                orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
            // Only the three rotation tags change the angle; every other orientation, flips
            // included, leaves rotate at 0. For ROTATE_90, postRotate(90) makes createBitmap swap
            // the sides, so 4000x3000 becomes 3000x4000; with rotate 0 the matrix is identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            matrix.postRotate(rotate);
            bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            long end = System.currentTimeMillis();
            Log.d("CFBitmapUtil", "read + decode + rotate time: " + (end - start) + " ms" + " w:" + bitmap.getWidth() + " h:" + bitmap.getHeight());
            // The rotated bitmap is stored for preview before detection, so it is set even if
            // detection throws.
            photoSheet.previewBitmap = bitmap;

            Objects.requireNonNull(photoSheet.faceDetector);
            Log.d("DetectorForPick", "decoded bitmap w:" + bitmap.getWidth() + " h:" + bitmap.getHeight());
            // Lazily creates the shared detector
            if (CFRetinaDetector.instance == null) {
                synchronized (CFRetinaDetector.class) {
                    if (CFRetinaDetector.instance == null) {
                        CFRetinaDetector.instance = new CFRetinaDetector();
                    }
                }
            }
            CFRetinaDetector detectController = CFRetinaDetector.instance;

            // Detection runs on the rotated bitmap and uses the app's assets; each row of results
            // is logged as one detection.
            double[][] results = detectController.detect(bitmap, context.getResources().getAssets());

            Log.d("PickPhotoSheet", "detected " + results.length);

            // The bundle carries the cache file's Uri rather than the picked one, together with
            // the detection rows as a serializable double[][], and onSuccess passes it to the
            // result action on the main thread.
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_URI", cacheFileUri);
            bundle.putSerializable("KEY_DETECTED_FACES", results);
            emitter.onSuccess(bundle);
        }
    }
}
