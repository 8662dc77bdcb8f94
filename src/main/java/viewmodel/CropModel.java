/*
 * Keeps the crop as a float array in the inherited SavedStateHandle under KEY_CROP_CONFIG. The
 * array is read as LiveData and replaced whole by setCropConfig.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.graph.InvalidateViewModel;

/**
 * The crop of the photo: 11 floats, a 3x3 matrix whose translations are fractions of the image
 * size, then the crop width and height as fractions of it. Its saved state also holds the face and
 * the photo config the crop was aligned to.
 */
public class CropModel extends InvalidateViewModel {
    public static final String KEY_CROP_CONFIG = "CropModel.KEY_CROP_CONFIG";
    /**
     * The identity matrix followed by a crop width and height of 1, meaning no transform and the
     * full image.
     */
    public static final float[] DEFAULT_CROP_CONFIG = {1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1};

    public CropModel(Application application, SavedStateHandle owner) {
        super(application, owner);
    }

    public final LiveData<float[]> getCropConfig() {
        // The default is one shared array. Changing a returned array in place would alter that
        // default and would not notify observers.
        return owner.getLiveData(KEY_CROP_CONFIG, DEFAULT_CROP_CONFIG);
    }

    public final void setCropConfig(float[] config) {
        owner.set(KEY_CROP_CONFIG, config);
    }
}
