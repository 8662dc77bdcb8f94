/*
 * Holds the pick-photo screen's root, a loading overlay with its text and a floating action
 * button, all fixed at construction.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_pick_photo.
 */
public final class FragmentPickPhotoBinding {
    /**
     * Unlike the other bindings it does not implement ViewBinding and has no getRoot, so callers
     * use this field directly.
     */
    public final CoordinatorLayout root;
    public final FrameLayout loadingMask;
    public final TextView loadingText;
    public final FloatingActionButton fab;

    public FragmentPickPhotoBinding(CoordinatorLayout root, FrameLayout loadingMask, TextView loadingText,
            FloatingActionButton fab) {
        this.root = root;
        this.loadingMask = loadingMask;
        this.loadingText = loadingText;
        this.fab = fab;
    }
}
