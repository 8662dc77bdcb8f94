/*
 * Turns the outcome of one photo capture into a fragment result on the activity: a saved photo's
 * Uri goes out under RESULT_KEY_URI, and a failure is only logged, so no result is sent.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Shutter result: sends the saved photo as "CFCameraFragment.RESULT_IMAGE" {RESULT_KEY_URI}.
 */
public final class ImageCallback implements ImageCapture.OnImageSavedCallback {
    public final CFCameraFragment fragment;

    public ImageCallback(CFCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        // getSavedUri can be null, and the bundle then carries null.
        Log.d("CFCameraFragment", "photo saved " + outputFileResults.getSavedUri());
        Bundle bundle = new Bundle();
        bundle.putParcelable("RESULT_KEY_URI", outputFileResults.getSavedUri());
        // The result goes through the activity's fragment manager, not the fragment's own, so
        // listeners outside this fragment receive it.
        fragment.requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_IMAGE", bundle);
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Log.e("CFCameraFragment", "photo capture failed", exception);
    }
}
