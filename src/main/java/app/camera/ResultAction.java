/*
 * RxJava Consumer whose type picks a branch. owner and the value are cast to what that branch
 * needs, and an unknown type throws IllegalStateException.
 */
package app.camera;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Result consumers of Rx jobs; {@code type} selects the branch.
 */
public final class ResultAction implements Consumer {
    public final Object owner;
    public final int type;

    public ResultAction(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 23: {
                // Face detection done: the pick screen waits for this event.
                FragmentManager manager = (FragmentManager) this.owner;
                // The value must be a Bundle; it becomes the fragment result delivered to the
                // listener registered under this key.
                manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", (Bundle) value);
                return;
            }
            default:
                throw new IllegalStateException("no consumer of type " + this.type);
        }
    }
}
