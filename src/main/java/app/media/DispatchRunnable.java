package app.media;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageView;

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

/**
 * One runnable serves several unrelated tasks. The kind picks the branch and the casts of target
 * and argument, so a mismatched pair throws ClassCastException.
 */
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
                ((EncoderController) target).handle((EncoderEvent) argument);
                break;
            }
            case 1: {
                Preview.SurfaceProvider owner = (Preview.SurfaceProvider) target;
                SurfaceRequest v = (SurfaceRequest) argument;
                owner.onSurfaceRequested(v);
                break;
            }
            case 2: {
                androidx.camera.view.d owner = (androidx.camera.view.d) target;
                SurfaceRequest v = (SurfaceRequest) argument;
                androidx.camera.view.d.b_2 textureViewSurfaceTextureListener = owner.f;
                // The listener's old state is cleared before the new request, size and flag are
                // stored.
                textureViewSurfaceTextureListener.a();
                textureViewSurfaceTextureListener.f = v;
                Size size = v.getResolution();
                textureViewSurfaceTextureListener.e = size;
                textureViewSurfaceTextureListener.h = false;
                // If b() reports false, the holder is given the requested size so that a surface
                // of that size gets created.
                if (!textureViewSurfaceTextureListener.b()) {
                    Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                    textureViewSurfaceTextureListener.outer.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
                break;
            }
            case 3: {
                String string = (String) target;
                Violation violation = (Violation) argument;
                FragmentStrictMode strictMode = FragmentStrictMode.INSTANCE;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // This branch always throws after logging, so run never returns normally for kind
                // 3.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + string, violation);
                throw violation;
            }
            case 4: {
                IPCompressFragment fragment = (IPCompressFragment) target;
                Uri uri = (Uri) argument;
                fragment.binding.ipImgPreview.setImageURI(uri);
                // 8 is View.GONE. The loading view is hidden before the controls are enabled
                // again.
                fragment.binding.loadingView.setVisibility(8);
                fragment.binding.ipSizeLower.setEnabled(true);
                fragment.binding.ipSizeHigher.setEnabled(true);
                break;
            }
            case 5: {
                PickFaceFragment.FaceTarget owner = (PickFaceFragment.FaceTarget) target;
                Drawable drawable = (Drawable) argument;
                ((ImageView) owner.outer.binding.faceImage).setImageDrawable(drawable);
                ((ImageView) owner.outer.binding.faceImage).post(new DeferredAction(owner, drawable, 28));
                break;
            }
            default: {
                SphericalGLSurfaceView owner = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture surfaceTexture2 = owner.surfaceTexture;
                Surface surface = owner.surface;
                // The new texture and surface are installed and listeners notified before the old
                // pair is released, so listeners never see released objects.
                Surface surface2 = new Surface(surfaceTexture);
                owner.surfaceTexture = surfaceTexture;
                owner.surface = surface2;
                Iterator<SphericalGLSurfaceView.VideoSurfaceListener> iterator = owner.videoSurfaceListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onVideoSurfaceCreated();
                }
                // Both old values are null on the first call, so nothing is released then.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                }
                break;
            }
        }
    }
}
