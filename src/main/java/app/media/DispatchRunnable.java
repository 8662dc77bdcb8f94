/*
 * Defers one of seven actions, chosen by kind, until the runnable is run, casting target and
 * argument to the types that action expects. Kinds 0 to 5 hand an encoder exception to its
 * callback, pass a surface request to a preview provider, install a surface request in a
 * SurfaceView preview, log and rethrow a fragment strict-mode violation, show a compressed image
 * in a fragment, and show a face drawable. Any other kind swaps a new SurfaceTexture into a
 * spherical GL view. Callers must pair each kind with a matching target and argument, or the casts
 * throw ClassCastException.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.camera.DeferredAction;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.component.fragment.PickFaceFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;
    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((EncoderCallback) target).handle((EncoderException) argument);
                break;
            }
            case 1: {
                Preview.SurfaceProvider owner = (Preview.SurfaceProvider) target;
                SurfaceRequest request = (SurfaceRequest) argument;
                owner.onSurfaceRequested(request);
                break;
            }
            case 2: {
                androidx.camera.view.SurfaceViewPreview owner = (androidx.camera.view.SurfaceViewPreview) target;
                SurfaceRequest request = (SurfaceRequest) argument;
                androidx.camera.view.SurfaceViewPreview.SurfaceRequestCallback requestCallback = owner.requestCallback;
                // Any earlier pending request is cancelled before the new one replaces it.
                requestCallback.cancelPreviousRequest();
                requestCallback.surfaceRequest = request;
                Size size = request.getResolution();
                requestCallback.targetSize = size;
                // Cleared for the new request before tryToComplete runs below.
                requestCallback.surfaceProvided = false;
                // If tryToComplete() reports false, the holder is given the requested size so that a surface
                // of that size gets created.
                if (!requestCallback.tryToComplete()) {
                    Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                    requestCallback.outer.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
                break;
            }
            case 3: {
                String string = (String) target;
                Violation violation = (Violation) argument;
                FragmentStrictMode strictMode = FragmentStrictMode.INSTANCE;
                // Throws if violation is null; otherwise the violation is logged with its stack
                // trace and then thrown on whichever thread runs this, which ends that thread's
                // work unless something catches it.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + string, violation);
                throw violation;
            }
            case 4: {
                IPCompressFragment fragment = (IPCompressFragment) target;
                Uri uri = (Uri) argument;
                // The image is shown first, then the loading view's visibility is changed and both
                // size buttons are enabled.
                fragment.binding.ipImgPreview.setImageURI(uri);
                fragment.binding.loadingView.setVisibility(8);
                fragment.binding.ipSizeLower.setEnabled(true);
                fragment.binding.ipSizeHigher.setEnabled(true);
                break;
            }
            case 5: {
                PickFaceFragment.FaceTarget owner = (PickFaceFragment.FaceTarget) target;
                Drawable drawable = (Drawable) argument;
                owner.outer.binding.faceImage.setImageDrawable(drawable);
                // The follow-up is posted to the image view, so it runs from that view's message
                // queue after the drawable has been set.
                owner.outer.binding.faceImage.post(new DeferredAction(owner, drawable, 28));
                break;
            }
            default: {
                SphericalGLSurfaceView owner = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldTexture = owner.surfaceTexture;
                Surface oldSurface = owner.surface;
                Surface newSurface = new Surface(surfaceTexture);
                // The new texture and surface are stored before listeners are told, so a listener
                // that reads the view sees the new surface.
                owner.surfaceTexture = surfaceTexture;
                owner.surface = newSurface;
                Iterator<SphericalGLSurfaceView.VideoSurfaceListener> iterator = owner.videoSurfaceListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onVideoSurfaceCreated();
                }
                // The old pair is released only after listeners have been notified; on the first
                // call both are null and nothing is released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
        }
    }
}
