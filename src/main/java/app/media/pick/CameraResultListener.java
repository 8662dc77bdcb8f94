package app.media.pick;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.app_id_photo.cn.R;

import java.util.Objects;

import app.camera.CameraTask;
import app.camera.EnumValues;
import media.MediaTypeNames;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Kind 0 handles a captured image. Any other kind handles the gallery's request to open the
 * camera.
 */
public final class CameraResultListener implements FragmentResultListener {
	public final int kind;
	public final PickPhotoFragment fragment;
	public final View navHost;

	public CameraResultListener(PickPhotoFragment fragment, View navHost, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.navHost = navHost;
	}

	@Override
	public final void onFragmentResult(String requestKey, Bundle result) {
		switch (kind) {
			case 0: {
				Fragment fragment = this.fragment;
				// The result is handed to a CameraTask and run on the UI thread.
				fragment.requireActivity().runOnUiThread(new CameraTask(fragment, result, this.navHost, 8));
			}
			break;
			default: {
				PickPhotoFragment fragment = this.fragment;
				Objects.requireNonNull(fragment);
				// The stored int is used as an array index, so a value outside the table throws
				// ArrayIndexOutOfBoundsException.
				int type = EnumValues.values(2)[result
						.getInt("RESULT_KEY_MEDIA_TYPE")];
				Log.d("PickPhotoFragment", "camera for  ++++++++++++++++++++++++++++ " + MediaTypeNames.name(type));
				NavController navController = Navigation.findNavController(this.navHost);
				// This mirrors the gallery case. A flow that started on the camera has the camera
				// below the gallery, so going back reaches it. Otherwise the camera is pushed.
				if (fragment.viewModel
						.startFromCamera().getValue()) {
					navController.popBackStack();
				} else {
					navController.navigate(R.id.dg_action_camera, fragment.cameraArgs);
				}
			}
			break;
		}
	}
}
