/*
 * View model backed by a SavedStateHandle; the selected photo config lives there under
 * KEY_PHOTO_CONFIG and is exposed as LiveData.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PhotoConfigViewModel extends ViewModel {
    public SavedStateHandle savedState;

    public PhotoConfigViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }

    public final LiveData<ParcelablePhotoConfig> getPhotoConfig() {
        return savedState.getLiveData("KEY_PHOTO_CONFIG");
    }
}
