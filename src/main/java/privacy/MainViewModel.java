/*
 * Backs the privacy agreement with a DataStoreViewModel store keyed "privacy", whose only default
 * entry is KEY_AGREE set to 0.
 */
package privacy;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import app.model.DataStoreViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy agreement store: KEY_AGREE is 1 once the user has agreed, 0 before.
 */
public final class MainViewModel extends DataStoreViewModel {

    public MainViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
    }

    @Override
    public final String getKey() {
        return "privacy";
    }

    @Override
    public final List<Pair<String, Object>> getDefaults() {
        List<Pair<String, Object>> defaults = new ArrayList<>();
        // This is the value before any agreement is saved. PrivacyObserver treats every value
        // other than 1 as not yet agreed, so it shows the prompt.
        defaults.add(new Pair<>("KEY_AGREE", 0));
        return defaults;
    }
}
