/*
 * Wraps the background choice in the inherited SavedStateHandle, owner. getData exposes the
 * selected id as LiveData with "ID_ORIGIN" as its initial value, and select writes the data key
 * and then the id key.
 */
package viewmodel;

import android.app.Application;
import android.graphics.RectF;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.graph.InvalidateViewModel;

/**
 * The background behind the cut-out person. Saved state: the selected id ("ID_ORIGIN" keeps the
 * original photo), its data (a Uri of an image or a data.ColorLabel) and where a background image
 * sits, as fractions of the photo (DEFAULT_RELATIVE_RECT: not placed yet).
 */
public class BackgroundEffectModel extends InvalidateViewModel {
    public static final String KEY_SELECTED_BG_ID = "BackgroundEffectModel.KEY_SELECTED_BG_ID";
    public static final String KEY_SELECTED_BG_DATA = "BackgroundEffectModel.KEY_SELECTED_BG_DATA";
    /**
     * One shared mutable instance: changing its fields would change the default seen by every
     * user.
     */
    public static final RectF DEFAULT_RELATIVE_RECT = new RectF();
    public static final Parcelable DEFAULT_BG_DATA = null;

    public BackgroundEffectModel(Application application, SavedStateHandle owner) {
        super(application, owner);
    }

    /** The selected background id. */
    public final LiveData<String> getData() {
        // A default given to getLiveData is stored only when the key holds no value yet.
        return owner.getLiveData(KEY_SELECTED_BG_ID, "ID_ORIGIN");
    }

    /** Selects a background: its id and its data (a Uri, a data.ColorLabel, or null for the original). */
    public final void select(String id, Parcelable data) {
        // The data is written before the id, so an observer of the id that reads the data finds
        // the matching value.
        owner.set(KEY_SELECTED_BG_DATA, data);
        owner.set(KEY_SELECTED_BG_ID, id);
    }
}
