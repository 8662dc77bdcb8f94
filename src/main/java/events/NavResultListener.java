/*
 * Handles fragment results, with the branch chosen by type. Type 3 reads the faces found on a
 * picked photo and the photo's Uri. It then either reports that there is no face, goes on with the
 * single face, or opens the face chooser and waits for the index it returns. Every path that goes
 * on ends in the same FaceSelectedCallback, so the chosen face is handled alike whether the user
 * picked it or not.
 */
package events;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavController;

import com.valtelin.client.app_id_photo.cn.R;

import app.media.pick.FaceSelectedCallback;
import app.media.pick.PickPhotoFragment;

/**
 * Fragment result listeners that navigate; {@code type} selects the branch.
 */
public final class NavResultListener implements FragmentResultListener {
    public final Object owner;
    public final NavController navController;
    public final int type;

    public NavResultListener(Object owner, NavController navController, int type) {
        this.owner = owner;
        this.navController = navController;
        this.type = type;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.type) {
            case 3: {
                // Faces detected on the picked photo: one goes on, several open the face chooser.
                PickPhotoFragment fragment = (PickPhotoFragment) this.owner;
                // The loading mask is hidden first, so it goes away on every outcome, including
                // the no-face toast.
                fragment.binding.loadingMask.setVisibility(View.GONE);
                double[][] faces = (double[][]) result.getSerializable("KEY_DETECTED_FACES");
                Uri uri = result.getParcelable("KEY_URI");
                // A missing list and an empty one both count as no face, and the return means no
                // callback is made.
                if (faces == null || faces.length == 0) {
                    Toast.makeText(fragment.requireContext(), R.string.pick_no_face, Toast.LENGTH_SHORT).show();
                    return;
                }
                final FaceSelectedCallback callback = new FaceSelectedCallback(fragment, faces, uri);
                // With one face there is nothing to choose, so index 0 is passed straight on
                // without opening the chooser.
                if (faces.length == 1) {
                    callback.invoke(0);
                    return;
                }
                // The listener is registered on the activity's fragment manager before navigating,
                // so the chooser's result under this key is not missed. Tying it to the fragment's
                // view lifecycle removes it when that view is destroyed.
                fragment.requireActivity().getSupportFragmentManager().setFragmentResultListener(
                        "RESULT_KEY_FACE_INDEX", fragment.getViewLifecycleOwner(), new FragmentResultListener() {
                            @Override
                            public void onFragmentResult(String key, Bundle picked) {
                                callback.invoke(picked.getInt("RESULT_KEY_FACE_INDEX"));
                            }
                        });
                // The chooser gets the same faces and Uri under the same keys this result used.
                Bundle args = new Bundle();
                args.putSerializable("KEY_DETECTED_FACES", faces);
                args.putParcelable("KEY_URI", uri);
                this.navController.navigate(R.id.dg_action_pick_face, args);
                return;
            }
            // Any other type is a setup error and fails at once.
            default:
                throw new IllegalStateException("no result listener of type " + this.type);
        }
    }
}
