/*
 * Handles an image result from the pick fragment: it stores the returned URI in the shared model's
 * saved state and turns the model's enabled flag on, dismissing the sheet first unless face
 * picking is on.
 */
package pickphoto;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

import java.util.Objects;

public final class ImageResultListener implements FragmentResultListener {
	public final PickPhotoSheet owner;
	public final boolean pickFaceEnabled;

	public final void onFragmentResult(String requestKey, Bundle bundle) {
		PickPhotoSheet photoSheet = owner;
		boolean pickFaceEnabled = this.pickFaceEnabled;

		Objects.requireNonNull(photoSheet);
		// dismiss runs here only when face picking is off. With it on, setImageAndFace calls it
		// later instead.
		if (!pickFaceEnabled) {
			photoSheet.dismiss();
		}

		// A result bundle without this key gives null, and that null is then stored as the image.
		Uri imageUri = bundle.getParcelable("KEY_URI");


		photoSheet.photoModel.savedState.set("PickPhotoModel.KEY_URI_IMAGE", imageUri);

		Log.d("PickPhotoSheet", "result================"+imageUri);

		// LiveData.setValue must run on the main thread, where fragment result listeners are
		// called.
		photoSheet.photoModel.setEnabled(true);
	}

	public ImageResultListener(PickPhotoSheet owner, boolean pickFaceEnabled) {
		super();
		this.owner = owner;
		this.pickFaceEnabled = pickFaceEnabled;
	}
}
