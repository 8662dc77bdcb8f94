/*
 * Sends a tapped grid tile to a PickListener. It reads the owning PickFragment through the
 * adapter. If the hosting activity implements PickListener it is used, otherwise the fragment's
 * listener field. The pick goes out as a PickedVideo or a PickedImage depending on the fragment's
 * mediaType.
 */
package app.media.pick;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class PickedMediaClickListener implements View.OnClickListener {
    public final PickFragment.MediaAdapter adapter;
    public final long size;
    public final Uri uri;
    public final long durationMs;
    public final int orientation;

    public PickedMediaClickListener(PickFragment.MediaAdapter adapter, long size, Uri uri, long durationMs, int orientation) {
        this.adapter = adapter;
        this.size = size;
        this.uri = uri;
        this.durationMs = durationMs;
        this.orientation = orientation;
    }

    @Override
    public final void onClick(View view) {
        PickFragment fragment = this.adapter.owner;
        long size = this.size;
        Uri uri = this.uri;
        long durationMs = this.durationMs;
        FragmentActivity activity = fragment.getActivity();
        // The activity takes precedence over the fragment's default listener. getActivity is null
        // when detached, which also selects the default.
        PickFragment.PickListener onPickedListener = activity instanceof PickFragment.PickListener ? (PickFragment.PickListener) activity : this.adapter.owner.listener;
        Log.d("CFPickFragment", "#############################3 onPicked: " + onPickedListener);
        if (onPickedListener != null) {
            // mediaType 1 sends a video with its duration, and 2 sends an image. Any other value,
            // or a null listener, delivers nothing.
            int mediaType = this.adapter.owner.mediaType;
            if (mediaType == 1) {
                onPickedListener.onVideoPicked(new PickFragment.PickedVideo(size, uri, durationMs));
            } else if (mediaType == 2) {
                onPickedListener.onImagePicked(new PickFragment.PickedImage(size, uri));
            }
        }
    }
}
