/*
 * Runs one of five jobs chosen by kind, casting the three untyped slots to that job's types:
 * registering a capture callback with its executor, resetting a use case on a camera instance,
 * forwarding a surface-prepared event, initializing EmojiCompat on a supplied executor, or reading
 * a text asset into the privacy dialog. Kind 3 and the default case report failures instead of
 * throwing; the others let exceptions reach the caller of run().
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.view.Surface;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import cameracompat.SessionStateCallbacks;
import cameracompat.SurfaceCallbacks;
import cameraimpl.CaptureCallback;
import cameraimpl.SessionSettings;
import databinding.DialogPrivacyBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The callback is added to the list and mapped to its executor in the same step,
                // so each registered callback has an executor to run on.
                CameraController controller = (CameraController) first;
                Executor executor = (Executor) second;
                CaptureCallback callback = (CaptureCallback) third;
                CameraController.CaptureCallbackSet callbackSet = controller.captureCallbacks;
                callbackSet.callbacks.add(callback);
                callbackSet.callbackExecutors.put(callback, executor);
                return;
            }
            case 1: {
                CameraInstance cameraInstance = (CameraInstance) first;
                String useCaseGroupID = (String) second;
                SessionSettings sessionSettings = (SessionSettings) third;
                Objects.requireNonNull(cameraInstance);
                // Order matters: the use case's settings are replaced, attached use cases and the
                // session config are refreshed, and only then is a session opened if state equals
                // 4; other states skip opening.
                cameraInstance.log("Use case " + useCaseGroupID + " RESET", null);
                cameraInstance.attachState.resetUseCase(useCaseGroupID, sessionSettings);
                cameraInstance.refreshAttached();
                cameraInstance.refreshSessionConfig();
                if (cameraInstance.state == 4) {
                    cameraInstance.openSession();
                }
                return;
            }
            case 2: {
                SessionStateCallbacks.Forwarder forwarder = (SessionStateCallbacks.Forwarder) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                Surface surface = (Surface) third;
                SurfaceCallbacks.surfacePrepared(forwarder.target, session, surface);
                return;
            }
            case 3: {
                Context context = (Context) first;
                EmojiCompat.MetadataRepoLoaderCallback mInitCallback = (EmojiCompat.MetadataRepoLoaderCallback) second;
                ThreadPoolExecutor mThreadPoolExecutor = (ThreadPoolExecutor) third;
                Objects.requireNonNull(context);
                try {
                    // create returns null when no suitable font provider is found; that case is
                    // turned into an exception so it takes the same failure path as any other
                    // error.
                    FontRequestEmojiCompatConfig emojiCompat = DefaultEmojiCompatConfig
                            .create(context);
                    if (emojiCompat == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on" +
                                " this device.");
                    }
                    synchronized (emojiCompat) {
                        // Font loading runs on the supplied executor; the callback wrapper given
                        // to load receives both the init callback and the executor.
                        emojiCompat.setLoadingExecutor(mThreadPoolExecutor);
                    }
                    androidx.emoji2.text.ShutdownExecutorLoaderCallback.load(emojiCompat,
                            new androidx.emoji2.text.ShutdownExecutorLoaderCallback(mInitCallback, mThreadPoolExecutor));
                } catch (Throwable t) {
                    // Set initialization exception and terminate the executor thread.
                    mInitCallback.onFailed(t);
                    mThreadPoolExecutor.shutdown();
                }
                return;
            }
            default: {
                Context context = (Context) first;
                String assetName = (String) second;
                DialogPrivacyBinding privacy = (DialogPrivacyBinding) third;
                try (InputStream in = context.getAssets().open(assetName)) {
                    // Reads the whole asset into memory before decoding, so a multi-byte UTF-8
                    // character split across two 1024-byte chunks is still decoded correctly.
                    final byte[] buffer = new byte[1024];
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    while (true) {
                        int count = in.read(buffer);
                        // read returns -1 at end of stream; with a non-empty buffer it never
                        // returns 0, so this stops only at the end.
                        if (count <= 0) {
                            break;
                        }
                        out.write(buffer, 0, count);
                    }
                    String text = new String(out.toByteArray(),
                            StandardCharsets.UTF_8);
                    // The text is handed to the view through post, so the ActionTask runs on the
                    // UI thread; a read failure only logs and leaves the text unset.
                    privacy.privacyText.post(
                            new ActionTask(privacy, text, 27));
                } catch (IOException e) {
                    Log.e("PrivacyPrompt", "read asset " + assetName + " failed", e);
                }
                return;
            }
        }
    }

}
