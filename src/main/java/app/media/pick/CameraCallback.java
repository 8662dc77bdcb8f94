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
 * EditBackgroundState.updateRegion. The field names only fit kind 0.
 */
public final class CameraCallback implements Observer<Object> {
    public final int kind;
    public final Object fragment;
    public final Object qualitySelector;
    public final Object preview;
    public final Object extraUseCase;
    public final Object cameraProvider;

    public CameraCallback(Object fragment, Object qualitySelector, Object preview, Object extraUseCase, Object cameraProvider, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.qualitySelector = qualitySelector;
        this.preview = preview;
        this.extraUseCase = extraUseCase;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                CFCameraFragment fragment = (CFCameraFragment) this.fragment;
                QualitySelector qualitySelector = (QualitySelector) this.qualitySelector;
                ImageCapture preview = (ImageCapture) this.preview;
                Preview extraUserCase = (Preview) this.extraUseCase;
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.cameraProvider;
                Integer integer = (Integer) o;
                Objects.requireNonNull(fragment);
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "################################################3");
                Log.d("CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + integer);
                // A single-thread executor is created on the first change and handed on to each
                // later audio encoder controller.
                ExecutorService executorService = fragment.videoCapture == null ? Executors.newSingleThreadExecutor()
                        : (ExecutorService) fragment.videoCapture.getOutput().getExecutor();
                AppUtils.checkNotNull(executorService, "The specified executor can't be null.");
                AppUtils.checkNotNull(qualitySelector, "The specified quality selector can't be null.");
                Recorder audioEncoderController = new Recorder.Builder().setExecutor(executorService).setQualitySelector(qualitySelector).build();
                // The new video use case replaces the fragment's previous one before binding.
                fragment.videoCapture = VideoCapture.withOutput(audioEncoderController);
                ArrayList arrayList = new ArrayList<>();
                // Binding order is preview, video capture, then the extra capture use case. The
                // list always holds three entries, so the emptiness check always passes.
                arrayList.add(preview);
                arrayList.add(fragment.videoCapture);
                arrayList.add(extraUserCase);
                AppUtils.checkArgument(!arrayList.isEmpty(), "UseCase must not be empty.");
                UseCaseGroup.Builder groupBuilder = new UseCaseGroup.Builder();
                for (Object useCase : arrayList) {
                    groupBuilder.addUseCase((UseCase) useCase);
                }
                UseCaseGroup group = groupBuilder.build();
                // The observed value is the lens-facing id; unboxing a null value throws
                // NullPointerException.
                int cameraId = integer;
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(cameraId).build();
                cameraProvider.unbindAll();
                // Once bound, the use cases follow the fragment's lifecycle.
                cameraProvider.bindToLifecycle(fragment, selector, group);
                return;
            }
            case 1: {
                InvalidateViewModel viewModel = (InvalidateViewModel) this.fragment;
                Runnable onDone = (Runnable) this.qualitySelector;
                Handler mainHandler = (Handler) this.preview;
                Handler backgroundHandler = (Handler) this.extraUseCase;
                Runnable loadTask = (Runnable) this.cameraProvider;
                Boolean ready = (Boolean) o;
                Objects.requireNonNull(viewModel);
                // Only true triggers work and false is ignored; a null value throws on unboxing.
                // onDone is optional and goes to the main handler.
                if (ready) {
                    if (onDone != null) {
                        mainHandler.post(onDone);
                    }
                    backgroundHandler.removeCallbacksAndMessages(loadTask);
                    // A load still pending is dropped first, so repeated true values queue a
                    // single load.
                    backgroundHandler.postAtTime(new CameraTask(viewModel, loadTask, mainHandler, 10), loadTask, SystemClock.uptimeMillis());
                }
                return;
            }
            default: {
                EditBackgroundState backgroundState = (EditBackgroundState) this.fragment;
                EditorState callback = (EditorState) this.extraUseCase;
                // Fields are repurposed here: qualitySelector holds an int array, preview a RectF
                // and extraUseCase the EditorState.
                EditBackgroundState.onResultChanged(backgroundState, (int[]) this.qualitySelector, (RectF) this.preview, callback, (MutableLiveData<Integer>) this.cameraProvider, (Integer) o);
            }
        }
    }

}
