/*
 * Observes LiveData values, with kind choosing one of three fixed reactions built from the five
 * stored objects. Kind 0 treats the value as a lens-facing constant. It builds a new Recorder and
 * VideoCapture on the fragment, then rebinds image capture, video capture and preview to the
 * fragment's lifecycle on that camera. Kind 1 treats the value as a Boolean; on true it posts an
 * optional runnable to the main handler and queues one CameraTask on the background handler. Other
 * kinds pass the value and the stored objects to EditBackgroundState.onResultChanged.
 */
package app.media.pick;

import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.CameraTask;
import app.edit.EditBackgroundState;
import app.edit.EditorState;
import app.graph.InvalidateViewModel;
import app.util.AppUtils;

/**
 * Fields change meaning with kind. Kind 0 rebinds camera use cases for a camera id. Kind 1
 * schedules loading when the value turns true. Other kinds forward to
 * EditBackgroundState.updateRegion. What first to fifth hold depends on the kind.
 */
public final class CameraCallback implements Observer<Object> {
    /**
     * Fixed at construction; selects the branch in onChanged.
     */
    public final int kind;
    /**
     * The types of first to fifth are set only by the casts in onChanged. An object of the wrong
     * type for the kind throws ClassCastException on the first change, not here.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind comes last, after the five payload objects.
     */
    public CameraCallback(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The value is unboxed in kinds 0 and 1, so a null value throws NullPointerException there.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                CFCameraFragment fragment = (CFCameraFragment) this.first;
                QualitySelector qualitySelector = (QualitySelector) this.second;
                ImageCapture imageCapture = (ImageCapture) this.third;
                Preview preview = (Preview) this.fourth;
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.fifth;
                Integer lensFacing = (Integer) value;
                // Fails fast if the observer was built without its fragment.
                Objects.requireNonNull(fragment);
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + lensFacing);
                // A single-thread executor is created on the first change and handed on to each
                // later audio encoder controller.
                ExecutorService executorService = fragment.videoCapture == null ? Executors.newSingleThreadExecutor()
                        : (ExecutorService) fragment.videoCapture.getOutput().getExecutor();
                // Both checks run before the Recorder is built, so a missing executor or quality
                // selector fails with these messages.
                AppUtils.checkNotNull(executorService, "The specified executor can't be null.");
                AppUtils.checkNotNull(qualitySelector, "The specified quality selector can't be null.");
                // A new Recorder and VideoCapture are made on every change. Assigning
                // fragment.videoCapture keeps it pointing at the instance bound below.
                Recorder recorder = new Recorder.Builder().setExecutor(executorService).setQualitySelector(qualitySelector).build();
                fragment.videoCapture = VideoCapture.withOutput(recorder);
                ArrayList useCases = new ArrayList<>();
                // Binding order is image capture, video capture, then preview. The list always
                // holds three entries, so the emptiness check always passes.
                useCases.add(imageCapture);
                useCases.add(fragment.videoCapture);
                useCases.add(preview);
                AppUtils.checkArgument(!useCases.isEmpty(), "UseCase must not be empty.");
                UseCaseGroup.Builder groupBuilder = new UseCaseGroup.Builder();
                for (Object useCase : useCases) {
                    groupBuilder.addUseCase((UseCase) useCase);
                }
                UseCaseGroup group = groupBuilder.build();
                // Unboxed to the int that CameraSelector expects, for example
                // CameraSelector.LENS_FACING_BACK (1) for the back camera.
                int cameraId = lensFacing;
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(cameraId).build();
                // The same image capture and preview objects are reused on every change, and a use
                // case can be bound to only one camera at a time. All earlier bindings are
                // released first.
                cameraProvider.unbindAll();
                // Binding to the fragment as lifecycle owner opens and closes the camera with the
                // fragment's lifecycle.
                cameraProvider.bindToLifecycle(fragment, selector, group);
                return;
            }
            case 1: {
                InvalidateViewModel viewModel = (InvalidateViewModel) this.first;
                Runnable onDone = (Runnable) this.second;
                Handler mainHandler = (Handler) this.third;
                Handler backgroundHandler = (Handler) this.fourth;
                Runnable loadTask = (Runnable) this.fifth;
                Boolean ready = (Boolean) value;
                // Fails fast if the observer was built without its view model.
                Objects.requireNonNull(viewModel);
                // False does nothing; only a true value triggers the posts below.
                if (ready) {
                    if (onDone != null) {
                        // onDone is optional and runs on the main handler's thread.
                        mainHandler.post(onDone);
                    }
                    backgroundHandler.removeCallbacksAndMessages(loadTask);
                    // A load still pending is dropped first, so repeated true values queue a
                    // single load.
                    backgroundHandler.postAtTime(new CameraTask(viewModel, loadTask, mainHandler, 10), loadTask, SystemClock.uptimeMillis());
                }
                return;
            }
            // The value is passed on unchanged as an Integer.
            default: {
                EditBackgroundState backgroundState = (EditBackgroundState) this.first;
                EditorState callback = (EditorState) this.fourth;
                // Here second holds an int array, third a RectF and fourth the EditorState.
                EditBackgroundState.onResultChanged(backgroundState, (int[]) this.second, (RectF) this.third, callback, (MutableLiveData<Integer>) this.fifth, (Integer) value);
            }
        }
    }

}
