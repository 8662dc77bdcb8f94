/*
 * Click listener that runs one of three actions chosen by the action code, using three untyped
 * slots whose meaning depends on that code. Code 0 compresses an image within size bounds taken
 * from two text watchers. Code 1 dismisses a consent dialog and records agreement. Any other code
 * plays a shutter sound and saves a camera picture to a cache file. Slots holding other types make
 * the casts throw ClassCastException.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valtelin.client.app_id_photo.HomeFragment;
import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.ImageCallback;

import app.camera.ScreenCallbacks;
import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;
import input.SizeTextWatcher;
import privacy.MainViewModel;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public final class MultiActionClickListener implements
        View.OnClickListener {

    /**
     * Cast per action: the target is a fragment or a dialog, the context is a Context, a watcher
     * or a view model, and the extra is a capture use case or a watcher.
     */
    public final Object target;
    public final Object context;
    public final Object extra;
    public final int action;

    public MultiActionClickListener(Object target, Object context, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                startCompression();
                break;
            case 1:
                onAgreePermission();
                break;
            default:
                continueToMakePhoto();
                break;
        }
    }

    private void continueToMakePhoto() {
        CFCameraFragment fragment = (CFCameraFragment) target;
        Context context = (Context) this.context;
        ImageCapture imageCapture = 
                (ImageCapture) this.extra;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        Log.d("CFCameraFragment", "volumn:" + volume);
        // The shutter sound plays only when the notification stream is not muted; a volume of 0
        // skips it.
        if (volume != 0) {
            MediaPlayer shutterSound = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            if (shutterSound != null) {
                // The player releases itself when playback ends, so no reference to it has to be
                // kept.
                shutterSound.setOnCompletionListener(MediaPlayer::release);
                shutterSound.start();
            }
        }
        // Every capture overwrites the same file in the external cache directory, and the result
        // callback runs on the main executor.
        File outputDir = context.getExternalCacheDir(); 
        File imageFile = new File(outputDir, "camera_photo_temp.jpg");
        imageCapture.takePicture(
                new ImageCapture.OutputFileOptions.Builder(imageFile).build(),
                ContextCompat.getMainExecutor(context),
                new ImageCallback(fragment));
    }

    private void startCompression() {
        IPCompressFragment fragment = (IPCompressFragment) target;
        SizeTextWatcher lower = (SizeTextWatcher) context;
        SizeTextWatcher upper = (SizeTextWatcher) extra;
        int lowerValue = lower.value;
        int upperValue = upper.value;
        // A negative lower bound becomes 0, so -5 gives a minKb of 0 while 200 stays 200; the
        // upper value is passed on unchanged.
        int minKb = lowerValue < 0 ? 0 : lowerValue;
        CompressImageEmitter task = new CompressImageEmitter(fragment, minKb, upperValue);
        // subscribeOn io runs the compression off the main thread whatever its place in the chain,
        // and observeOn main lets the result listener update views.
        Observable.create(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new SavedResultListener(fragment),
                        new ScreenCallbacks(fragment, 18));
    }
    
    private void onAgreePermission() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
        MainViewModel state = (MainViewModel) context;
        dialog.dismiss();
        state.putInt("KEY_AGREE", 1);
    }
}
