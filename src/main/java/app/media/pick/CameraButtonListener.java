/*
 * Routes clicks from the camera screen's buttons by kind. Kind 0 calls onCameraButtonClick on the
 * fragment. Any other kind posts an empty result under the gallery-button key.
 */
package app.media.pick;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.Objects;

public final class CameraButtonListener implements View.OnClickListener {
    public final int kind;
    public final CFCameraFragment fragment;

    public CameraButtonListener(CFCameraFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CFCameraFragment fragment = this.fragment;
                fragment.onCameraButtonClick();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                Bundle bundle = new Bundle();
                // The empty bundle only signals the click. The result goes to the activity's
                // support FragmentManager, so a listener registered there for this key receives
                // it. requireActivity throws if the fragment is no longer attached.
                fragment.requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_GALLERY_BUTTON", bundle);
            }
        }
    }
}
