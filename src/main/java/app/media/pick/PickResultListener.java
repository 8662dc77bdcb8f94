/*
 * Handles the gallery screen's results for PickPhotoFragment: kind 0 forwards a picked image, and
 * any other kind answers the camera's request to open the gallery.
 */
package app.media.pick;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.app_id_photo.cn.R;

import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class PickResultListener implements FragmentResultListener {
	public final int kind;
	public final PickPhotoFragment fragment;
	public final View navHost;

	public PickResultListener(PickPhotoFragment fragment, View navHost, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.navHost = navHost;
	}

	@Override
	public final void onFragmentResult(String requestKey, Bundle result) {
		switch (kind) {
			case 0: {
				PickPhotoFragment fragment = this.fragment;
				Objects.requireNonNull(fragment);
				Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
				Bundle args = new Bundle();
				// The Uri is copied from RESULT_KEY_URI to KEY_URI, the key that deliverImage
				// posts under; a missing Uri is copied as null.
				args.putParcelable("KEY_URI", result.getParcelable(
						"RESULT_KEY_URI"));

				fragment.deliverImage(
						Navigation.findNavController(this.navHost),
						fragment.getParentFragmentManager(),
						args
				);
			}
			break;
			default: {
				PickPhotoFragment fragment = this.fragment;
				Objects.requireNonNull(fragment);
				Log.d("PickPhotoFragment", "go to gallery  ++++++++++++++++++++++++++++ ");
				NavController navController = Navigation.findNavController(this.navHost);
				// Mirrors CameraResultListener: a flow that started on the camera has no gallery
				// below it, so the gallery is pushed; otherwise popping returns to the gallery
				// beneath the camera.
				if (fragment.viewModel
						.startFromCamera().getValue()) {
					navController.navigate(R.id.dg_action_gallery,
							fragment.galleryArgs);
				} else {
					navController.popBackStack();
				}
			}
		}
	}
}
