/*
 * Shows a photo for choosing one face among those detected in it. onCreateView inflates the layout
 * and wraps its three views in a FaceBinding. onViewCreated reads the face rows and the Uri from
 * the arguments, then has Glide load the photo into a FaceTarget. The target posts a
 * DispatchRunnable onto the image view, and that runnable does the display. faces and binding are
 * the state shared with that later step.
 */
package com.valtelin.client.component.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.client.app_id_photo.cn.R;

import app.media.DispatchRunnable;

/**
 * Face chooser: shows the photo with a box over each detected face; tapping a box picks that
 * face (FacePickClickListener). Arguments: KEY_URI and KEY_DETECTED_FACES (detector rows).
 */
public class PickFaceFragment extends Fragment {
    public static final int INIT_FLAG = 0;
    /**
     * Set in onCreateView; FaceTarget reaches the image view through it.
     */
    public FaceBinding binding;
    /**
     * Set in onViewCreated from KEY_DETECTED_FACES. It is null when that argument is missing.
     */
    public double[][] faces;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fe_fragment_pick_face, container, false);
        // The layout's root must be a FrameLayout, or this cast throws a ClassCastException.
        binding = new FaceBinding((FrameLayout) view, view.findViewById(R.id.fe_face_image),
                view.findViewById(R.id.fe_face_layer));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast relies on the argument having been stored as a double[][].
        faces = (double[][]) requireArguments().getSerializable("KEY_DETECTED_FACES");
        Uri uri = requireArguments().getParcelable("KEY_URI");
        // The request is bound to this fragment's lifecycle, so Glide clears it when the fragment
        // goes away, and onLoadCleared then runs.
        Glide.with(this).load(uri).into(new FaceTarget());
    }

    /** View binding of fe_fragment_pick_face. */
    public static final class FaceBinding {
        public final FrameLayout root;
        public final ImageView faceImage;
        public final FrameLayout faceLayer;

        public FaceBinding(FrameLayout root, ImageView faceImage, FrameLayout faceLayer) {
            this.root = root;
            this.faceImage = faceImage;
            this.faceLayer = faceLayer;
        }
    }

    /** Receives the loaded photo and shows it (DispatchRunnable 5). */
    public final class FaceTarget extends CustomTarget<Drawable> {
        public final PickFaceFragment outer = PickFaceFragment.this;

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // post queues the work on the main thread behind the view's pending work, rather than
            // running it within the Glide callback.
            outer.binding.faceImage.post(new DispatchRunnable(this, resource, 5));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // After a clear, the old drawable must not stay in use, so the view switches to the
            // placeholder, which may be null.
            outer.binding.faceImage.setImageDrawable(placeholder);
        }
    }
}
