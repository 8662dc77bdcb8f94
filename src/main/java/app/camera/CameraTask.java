/*
 * Runs one of many unrelated camera, media and UI jobs, chosen by kind, with its inputs carried in
 * three untyped slots. Each case casts first, second and third to the types it expects, so the
 * creator must pair every kind with objects of exactly those types or run() fails with a
 * ClassCastException. The jobs span starting focus and metering, rebinding a LiveData observer,
 * timing out a surface request, registering audio and encoder callbacks, rendering a drawable to a
 * bitmap, wiring the camera screen's controls, forwarding a picked photo and refreshing effects.
 * Cases share no state beyond the objects handed in.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.view.PreviewView;
import androidx.navigation.Navigation;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import app.idphoto.callbacks.MultiActionClickListener;
import app.idphoto.callbacks.MultiClickListener;
import audio.AudioInput;
import audio.BufferSource;
import androidx.camera.core.Logger;
import cameracore.FocusMeteringRequest;
import cameracore.MeteringTarget;
import cameraimpl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import app.graph.EffectViewModel;
import app.graph.InvalidateViewModel;
import app.media.CallbackRunnable;
import app.media.EncoderCallback;
import encoder.MediaEncoder;
import app.media.pick.CameraButtonListener;
import app.media.pick.CameraCallback;
import app.media.pick.FocusTouchListener;
import app.media.pick.LongPressListener;
import app.media.pick.PickPhotoFragment;
import app.media.pick.ScaleTouchListener;
import app.media.pick.SwitchTouchListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import image.DrawableUtils;
import app.drawable.DrawableRequest;
import recording.VideoCaptureOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class CameraTask implements Runnable {
    /**
     * Chooses the job: 0 to 9 each have their own case, and any other value, including negatives,
     * runs the default effect refresh.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CameraTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Starts a focus and metering request and settles the future here only on failure;
                // on success the completer is kept in focusCompleter instead.
                FocusController focus = (FocusController) first;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) second;
                FocusMeteringRequest action = (FocusMeteringRequest) third;
                Exception error;
                if (!focus.active) {
                    error = new CameraControl.OperationCanceledException("Camera is not active.");
                } else {
                    Rect cropRegion = focus.camera.zoomTracker.zoomImpl.getCropRegion();
                    Rational aspectRatio;
                    // When no preview aspect ratio is known, the crop region's own shape is used;
                    // a 4000 by 3000 region gives 4000/3000, which Rational reduces to 4/3.
                    if (focus.previewAspectRatio != null) {
                        aspectRatio = focus.previewAspectRatio;
                    } else {
                        Rect region = focus.camera.zoomTracker.zoomImpl.getCropRegion();
                        aspectRatio = new Rational(region.width(), region.height());
                    }
                    List<MeteringTarget> afPoints = action.afPoints;
                    Integer maxAf = focus.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    // A missing region limit counts as 0. The last argument names the list.
                    List afRectangles = focus.toMeteringRectangles(afPoints, maxAf == null ? 0 : maxAf.intValue(), aspectRatio, cropRegion, FocusMeteringAction.FLAG_AF);
                    List<MeteringTarget> aePoints = action.aePoints;
                    Integer maxAe = focus.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List aeRectangles = focus.toMeteringRectangles(aePoints, maxAe == null ? 0 : maxAe.intValue(), aspectRatio, cropRegion, FocusMeteringAction.FLAG_AE);
                    List<MeteringTarget> awbPoints = action.awbPoints;
                    Integer maxAwb = focus.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List awbRectangles = focus.toMeteringRectangles(awbPoints, maxAwb == null ? 0 : maxAwb.intValue(), aspectRatio, cropRegion, FocusMeteringAction.FLAG_AWB);
                    // Only points the camera can take survive conversion; if all three lists come
                    // back empty, the request fails below with IllegalArgumentException and no
                    // camera state is touched.
                    if (!afRectangles.isEmpty() || !aeRectangles.isEmpty() || !awbRectangles.isEmpty()) {
                        // Pending focus and cancel work from an earlier request is ended with this
                        // message before focusCompleter is overwritten by the new completer.
                        focus.failPendingFocus("Cancelled by another startFocusAndMetering()");
                        focus.failPendingCancel("Cancelled by another startFocusAndMetering()");
                        focus.clearAutoCancel();
                        focus.focusCompleter = completer;
                        MeteringRectangle[] empty = FocusController.EMPTY_RECTANGLES;
                        MeteringRectangle[] afRegions = (MeteringRectangle[]) afRectangles.toArray(empty);
                        MeteringRectangle[] aeRegions = (MeteringRectangle[]) aeRectangles.toArray(empty);
                        MeteringRectangle[] awbRegions = (MeteringRectangle[]) awbRectangles.toArray(empty);
                        // The previous request's result listener is removed first and replaced
                        // below by one built with this request's session update id.
                        focus.camera.removeCaptureResultListener(focus.resultListener);
                        focus.clearAutoCancel();
                        focus.afRegions = afRegions;
                        focus.aeRegions = aeRegions;
                        focus.awbRegions = awbRegions;
                        long sessionUpdateId;
                        // With autofocus, the AF trigger is sent after the session config carrying
                        // the new regions is updated; without it, focus counts as already
                        // completed but not successful.
                        if (focus.supportsAutoFocus()) {
                            focus.afAutoMode = true;
                            focus.focusCompleted = false;
                            focus.focusSuccessful = false;
                            sessionUpdateId = focus.camera.updateSessionConfig();
                            focus.triggerAf(true);
                        } else {
                            focus.afAutoMode = false;
                            focus.focusCompleted = true;
                            focus.focusSuccessful = false;
                            sessionUpdateId = focus.camera.updateSessionConfig();
                        }
                        focus.afState = 0;
                        // True when asking the camera for AF mode AUTO yields AUTO itself; this
                        // flag and the update id parameterise the new FocusResultListener.
                        boolean continuousAf = focus.camera.supportedAfMode(CameraMetadata.CONTROL_AF_MODE_AUTO) == CameraMetadata.CONTROL_AF_MODE_AUTO;
                        FocusResultListener listener = focus.resultListener = new FocusResultListener(focus, continuousAf, sessionUpdateId);
                        focus.camera.addCaptureResultListener(listener);
                        long autoCancelMillis = action.autoCancelMillis;
                        // Auto-cancel is scheduled only for a positive delay. Bumping
                        // focusSequence gives this request a fresh number, so tasks that compare a
                        // stored number against focusSequence, such as FocusTimeoutTask, do
                        // nothing for earlier requests.
                        if (autoCancelMillis > 0L) {
                            long sequence = ++focus.focusSequence;
                            AutoCancelTask autoCancelTask = new AutoCancelTask(focus, sequence);
                            focus.autoCancelFuture = focus.scheduler.schedule(autoCancelTask, autoCancelMillis, TimeUnit.MILLISECONDS);
                        }
                        return;
                    }
                    error = new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera.");
                }
                // Reached for an inactive camera or when no metering point is supported; the
                // caller's future fails with that error.
                completer.setException(error);
                return;
            }
            case 1: {
                LiveDataObservable observable = (LiveDataObservable) first;
                LiveDataObservable.LiveObserver previous = (LiveDataObservable.LiveObserver) second;
                LiveDataObservable.LiveObserver self = (LiveDataObservable.LiveObserver) third;
                // The earlier observer, if any, is removed before the new one is added, so the
                // LiveData never feeds both; observeForever must run on the main thread.
                if (previous != null) {
                    observable.liveData.removeObserver(previous);
                }
                observable.liveData.observeForever(self);
                return;
            }
            case 2: {
                VideoCaptureOutput.SurfaceObserver observer = (VideoCaptureOutput.SurfaceObserver) first;
                Future surfaceFuture = (Future) second;
                AtomicReference completerRef = (AtomicReference) third;
                Objects.requireNonNull(observer);
                // Runs as a deadline check: if the surface future has not finished by then, the
                // waiting completer fails with a TimeoutException.
                if (!surfaceFuture.isDone()) {
                    ((CallbackToFutureAdapter.Completer) completerRef.get())
                            .setException(new TimeoutException(
                            "The surface isn't updated within: 1000"));
                    Object lock = observer.outer.lock;
                    // Under the shared lock, surfaceCompleter is cleared only if it is still the
                    // completer that just timed out, so a newer request stored meanwhile is kept.
                    synchronized (lock) {
                        if (observer.outer.surfaceCompleter == completerRef.get()) {
                            observer.outer.surfaceCompleter = null;
                        }
                    }
                }
                return;
            }
            case 3: {
                AudioInput audioInput = (AudioInput) first;
                Executor executor = (Executor) second;
                AudioInput.Callback callback = (AudioInput.Callback) third;
                // The callback can be set only while the state's ordinal is 0; ordinals 1 and 2
                // throw, and any other ordinal leaves the fields unchanged without error.
                int state = StateOrdinals.indexOf(audioInput.state);
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        throw new IllegalStateException("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    audioInput.callbackExecutor = executor;
                    audioInput.callback = callback;
                }
                return;
            }
            case 4: {
                MediaEncoder.ObserverRegistry registry = (MediaEncoder.ObserverRegistry) first;
                Observable.Observer observer = (Observable.Observer) second;
                Executor executor = (Executor) third;
                Map listeners = registry.observers;
                Objects.requireNonNull(observer);
                Objects.requireNonNull(executor);
                // Map.put replaces the executor if this observer was already registered, so one
                // observer gets one entry.
                listeners.put(observer, executor);
                BufferSource.State lastEvent = registry.lastState;
                // The last known state is sent at once on the observer's own executor, so a new
                // observer does not wait for the next change to learn the current one.
                executor.execute(new StateDeliveryTask(observer, lastEvent, 26));
                return;
            }
            case 5: {
                MediaEncoder.CallbackPoster poster = (MediaEncoder.CallbackPoster) first;
                Executor executor = (Executor) second;
                EncoderCallback callback = (EncoderCallback) third;
                // Nothing is posted when the encoder's state is 8; a rejecting executor is logged
                // and swallowed rather than thrown to the caller.
                if (poster.outer.state != 8) {
                    try {
                        Objects.requireNonNull(callback);
                        executor.execute(new CallbackRunnable(callback, 2));
                    } catch (RejectedExecutionException e) {
                        Logger.e(
                                poster.outer.tag,
                                "Unable to post to the supplied executor.",
                                e);
                    }
                }
                return;
            }
            case 6: {
                DrawableRequest request = (DrawableRequest) first;
                Drawable drawable = (Drawable) second;
                Size targetSize = (Size) third;

                Objects.requireNonNull(request);
                // Renders the drawable into a new ARGB_8888 bitmap at targetSize; postValue lets
                // this run off the main thread, with observers notified there later.
                Bitmap bitmap = DrawableUtils.toBitmapScaled(drawable, Bitmap.Config.ARGB_8888, targetSize);
                request.bitmapData.postValue(bitmap);
                break;
            }
            case 7: {
                CFCameraFragment fragment = (CFCameraFragment) first;
                Future cameraProviderFuture = (Future) second;
                Context context = (Context) third;
                Objects.requireNonNull(fragment);
                try {
                    // get() waits if the provider future has not completed; its failure or an
                    // interrupt skips all the wiring below and is only logged.
                    ProcessCameraProvider cameraProvider =
                            (ProcessCameraProvider) cameraProviderFuture.get();
                    final PreviewView viewFinder = fragment.rootView.findViewById(R.id.previewView);

                    ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
                    // Capture uses the display's current rotation so saved images are oriented as
                    // the view finder shows them.
                    int rotation = viewFinder.getDisplay().getRotation();
                    captureBuilder.setTargetRotation(rotation);
                    final ImageCapture imageCapture = captureBuilder.build();

                    Preview
                            preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

                    // Video quality is tried in the order FHD, then HD, then SD, and the first one
                    // the camera supports wins.
                    List<Quality> qualities = new ArrayList<>();
                    qualities.add(Quality.FHD);
                    qualities.add(Quality.HD);
                    qualities.add(Quality.SD);
                    final QualitySelector qualitySelector = QualitySelector.fromOrderedList(qualities);

                    // Camera binding is left to the camera-facing observer, which gets the
                    // selector, capture use case, preview and provider, so it reruns each time the
                    // facing value changes.
                    fragment.cameraViewModel.cameraFacing().observe(
                            fragment,
                            new CameraCallback(fragment, qualitySelector, imageCapture, preview, cameraProvider, 0)
                    );

                    fragment.rootView.findViewById(R.id.cf_bt_switch_camera)
                            .setOnClickListener(new MultiClickListener(fragment, 3));
                    View viewSelectGallery = fragment.rootView.findViewById(R.id.cf_bt_gallery);
                    viewSelectGallery
                            .setOnClickListener(new CameraButtonListener(fragment, 1));
                    // The gallery button is hidden unless the saved state holds true for this key;
                    // the default is false.
                    Boolean enableSelectGallery =
                            fragment.cameraViewModel.savedState.getLiveData("ARG_ENABLE_GALLERY_BUTTON", Boolean.FALSE).getValue();
                    if (enableSelectGallery) {
                        viewSelectGallery.setVisibility(View.VISIBLE);
                    } else {
                        viewSelectGallery.setVisibility(View.GONE);
                    }

                    final CFCirlcleEraseImageButton viewTakePhoto =
                            fragment.rootView.findViewById(R.id.cf_bt_shot);
                    // The shot button's sweepDegree animates from 0 to 360 over the video length
                    // limit, 15000 ms unless saved state holds another value.
                    ObjectAnimator animation =
                            ObjectAnimator.ofFloat(viewTakePhoto, "sweepDegree", 0f, 360f)
                                    .setDuration(
                                            fragment.cameraViewModel.savedState.getLiveData(
                                                    "ARG_VIDEO_DURATION_LIMIT_MS",
                                                    15000L).getValue());

                    VideoRecordTask videoRecordTask = new VideoRecordTask(fragment, context, animation, viewTakePhoto, 3);

                    // The animator is shared by the touch listener, the long-press listener and
                    // the record task.
                    viewTakePhoto.setOnTouchListener(new ScaleTouchListener(animation));

                    boolean enableTakePhoto = fragment.cameraViewModel.savedState.getLiveData("ARG_ENABLE_PHOTO", Boolean.TRUE).getValue();
                    // Tap to take a photo and long-press to record are wired separately, each only
                    // when its saved-state flag, true by default, is set.
                    if (enableTakePhoto) {
                        viewTakePhoto.setOnClickListener(new MultiActionClickListener(
                                fragment,
                                context,
                                imageCapture,
                                2));
                    }

                    boolean enableVideo = fragment.cameraViewModel.savedState.getLiveData("ARG_ENABLE_VIDEO", Boolean.TRUE).getValue();
                    if (enableVideo) {
                        viewTakePhoto.setOnLongClickListener(new LongPressListener(animation, videoRecordTask));
                    }

                    // Both view-finder listeners receive this same two-element array, so a
                    // position one stores is visible to the other.
                    final float[] touchPoint = {0f, 0f};
                    viewFinder.setOnTouchListener(new SwitchTouchListener(touchPoint, 0));
                    viewFinder.setOnClickListener(new FocusTouchListener(touchPoint, preview, viewFinder));
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("CFCameraFragment", "camera provider problem: ", e);
                }
                break;
            }
            case 8: {
                PickPhotoFragment fragment = (PickPhotoFragment) first;
                Bundle bundle = (Bundle) second;
                View view = (View) third;
                Objects.requireNonNull(fragment);
                Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
                Bundle newBundle = new Bundle();
                // The picked image's URI moves from RESULT_KEY_URI into a fresh bundle under
                // KEY_URI; only that entry is forwarded.
                newBundle.putParcelable("KEY_URI", bundle.getParcelable("RESULT_KEY_URI"));
                fragment.deliverImage(Navigation.findNavController(view), fragment.getParentFragmentManager(), newBundle);
                break;
            }
            case 9: {
                EffectViewModel viewModel = (EffectViewModel) first;
                Handler handler = (Handler) second;
                Runnable update = (Runnable) third;
                // Effects are added on this thread before the update runnable is posted to the
                // handler's thread.
                viewModel.addEffects();
                handler.post(update);
                break;
            }
            default: {
                // Default case for kind 10 and any other unmatched value: the slot order differs
                // from case 9, with the runnable second and the handler third, and a null runnable
                // skips the post.
                EffectViewModel viewModel = (InvalidateViewModel) first;
                Runnable presentJob = (Runnable) second;
                Handler handler = (Handler) third;
                viewModel.addEffects();
                if (presentJob != null) {
                    handler.post(presentJob);
                }
                break;
            }
        }
    }

}
