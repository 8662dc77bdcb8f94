/*
 * Called with the chosen face index, this packs that face's row of coordinates, the index and the
 * image Uri into a bundle and posts it to the parent fragment manager.
 */
package app.media.pick;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FaceSelectedCallback implements Function1 {
    public final PickPhotoFragment fragment;
    public final double[][] faces;
    public final Uri uri;

    public FaceSelectedCallback(PickPhotoFragment fragment, double[][] faces, Uri uri) {
        this.fragment = fragment;
        this.faces = faces;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object value) {
        Fragment fragment = this.fragment;
        double[][] faces = this.faces;
        Uri uri = this.uri;
        // The value must be a non-null Integer within the bounds of faces; null fails on unboxing
        // and an index past the end throws ArrayIndexOutOfBoundsException.
        Integer faceIndex = (Integer) value;
        Objects.requireNonNull(fragment);
        Bundle args = new Bundle();
        args.putDoubleArray("KEY_PICKED_FACE", faces[faceIndex]);
        args.putInt("KEY_PICKED_INDEX", faceIndex);
        args.putParcelable("KEY_URI", uri);
        fragment
                .getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED",
                        args);
        return null;
    }
}
