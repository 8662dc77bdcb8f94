/*
 * Settings view model that stores its values under the name "settings" and supplies a single
 * default, night mode off.
 */
package app.idphoto.callbacks;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import app.model.DataStoreViewModel;

import com.valtelin.client.app_id_photo.cn.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingsViewModel extends DataStoreViewModel {
    public String nightModeKey;

    public SettingsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
    }

    @Override
    public final String getKey() {
        return "settings";
    }

    @Override
    public final List<Pair<String, Object>> getDefaults() {
        // nightModeKey is set only here, so it stays null until getDefaults has run.
        this.nightModeKey = application.getString(R.string.key_night_mode_on);
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new Pair(this.nightModeKey, Boolean.FALSE));
        return arrayList;
    }
}
