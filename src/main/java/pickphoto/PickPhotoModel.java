/*
 * View model for the picked photo: the image URI lives in the SavedStateHandle under a fixed key
 * that the sheet and its result listener write, and getImageUri exposes that key as LiveData. The
 * enabled and face-detected flags are plain LiveData that start at false.
 */
package pickphoto;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PickPhotoModel extends ViewModel {
    public SavedStateHandle savedState;
  
    public MutableLiveData<Boolean> isEnabled;
    public MutableLiveData<Boolean> isFaceDetected;
    public LiveData<Uri> getImageUri() {
        return savedState.getLiveData("PickPhotoModel.KEY_URI_IMAGE");
    }

    public PickPhotoModel(SavedStateHandle savedState) {
        isEnabled = new MutableLiveData<>(false);
        isFaceDetected = new MutableLiveData<>(false);

        this.savedState = savedState;
    }

    public void setEnabled(boolean enabled) {
        isEnabled.setValue(enabled);
    }

}
