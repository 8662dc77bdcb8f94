/*
 * An Rx error consumer that branches on a type. Its one branch logs the failure and posts an empty
 * fragment result so listeners stop waiting. Other types throw.
 */
package app.camera;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumers of Rx jobs; {@code type} selects the branch.
 */
public final class ErrorAction implements Consumer {
    public final Object owner;
    public final int type;

    public ErrorAction(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 12: {
                // Face detection failed: reported as a detection without faces, so the pick
                // screen stops waiting.
                FragmentManager manager = (FragmentManager) this.owner;
                // value is cast to Throwable, so this branch is only for error values.
                Log.e("PickPhotoSheet", "face detection failed", (Throwable) value);
                // The Bundle is empty, so the result carries no face data at all.
                manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", new Bundle());
                return;
            }
            default:
                throw new IllegalStateException("no consumer of type " + this.type);
        }
    }
}
