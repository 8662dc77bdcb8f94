/*
 * Sends the chosen face index back when a face entry is clicked, posting it on the activity's
 * fragment manager so that a listener registered there for RESULT_KEY_FACE_INDEX receives it.
 */
package app.media.pick;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.PickFaceFragment;

import java.util.Objects;

public final class FacePickClickListener implements View.OnClickListener {
    public final PickFaceFragment fragment;
    public final int index;

    public FacePickClickListener(PickFaceFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int index = this.index;
        Objects.requireNonNull(fragment);
        Log.d("FEPickFaceFragment", "picked " + index);
        Bundle result = new Bundle();
        result.putInt("RESULT_KEY_FACE_INDEX", index);
        // The request key and the bundle key are the same string, so the listener reads the index
        // with the key it registered under.
        fragment
                .requireActivity().getSupportFragmentManager().setFragmentResult("RESULT_KEY_FACE_INDEX", result);

    }
}
