/*
 * LiveData observer with an owner and an extra object; kind picks how both are cast and what a
 * change does. Kind 0 shows or hides the main activity's loading overlay. Kind 1 inflates the
 * preference screen once ready. Any other kind passes a float to a filter controller.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import gpufilter.FilterController;
import app.camera.ScreenCallbacks;

import com.bumptech.glide.Glide;
import com.valtelin.client.app_id_photo.IPMainActivity;
import com.valtelin.client.app_id_photo.IPPreferenceFragment;
import com.valtelin.client.app_id_photo.cn.R;

import java.util.Objects;

/** Observer with two bound objects; {@code kind} selects the reaction. */
public final class MultiObserver implements Observer {
    public final Object extra;
    public final Object owner;
    public final int kind;

    public MultiObserver(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object argument) {
        switch (this.kind) {
            // True shows the overlay and, if a loading image uri is stored, loads it into the
            // overlay image; false hides the overlay with GONE.
            case 0: {
                IPMainActivity mainActivity = (IPMainActivity) this.owner;
                PhotoConfigViewModel photoConfigViewModel = (PhotoConfigViewModel) this.extra;
                Boolean loading = (Boolean) argument;
                Objects.requireNonNull(mainActivity);
                // A null Boolean here throws on unboxing.
                if (loading) {
                    mainActivity.binding.loadingLayout.setVisibility(View.VISIBLE);
                    Uri uri = (Uri) photoConfigViewModel.savedState.getLiveData("KEY_LOADING_IMG_URI", null).getValue();
                    if (uri != null) {
                        Glide.with(mainActivity.binding.loadingImage).load(uri).into(mainActivity.binding.loadingImage);
                        return;
                    }
                    return;
                }
                mainActivity.binding.loadingLayout.setVisibility(View.GONE);
                return;
            }
            case 1: {
                IPPreferenceFragment preferenceFragment = (IPPreferenceFragment) this.owner;
                String rootKey = (String) this.extra;
                Boolean ready = (Boolean) argument;
                Objects.requireNonNull(preferenceFragment);
                // Preferences are inflated only when true; false does nothing and leaves the
                // screen empty.
                if (ready) {
                    // extra is the root key passed to setPreferencesFromResource.
                    preferenceFragment.setPreferencesFromResource(R.xml.ip_preferences, rootKey);
                    Preference versionPreference = preferenceFragment.findPreference(preferenceFragment.getString(R.string.key_version));
                    if (versionPreference != null) {
                        // The version summary is fixed text, not read from the package.
                        versionPreference.setSummary("1.0.4 (100040)-2e6aa25");
                    }
                    // Rate-us clicks go to ScreenCallbacks kind 27.
                    preferenceFragment.findPreference(preferenceFragment.getString(R.string.key_rateus)).setOnPreferenceClickListener(new ScreenCallbacks(preferenceFragment, 27));
                }
                return;
            }
            default: {
                // In this case the owner is the preference key string and is used only in the log
                // line.
                String key = (String) this.owner;
                FilterController filterController = (FilterController) this.extra;
                Float value = (Float) argument;
                Log.d("LocalFiltersEffect", "set key " + key + " change " + value);
                // Null values are logged but not passed to the filter controller.
                if (value != null) {
                    filterController.setValue(value);
                    return;
                }
                return;
            }
        }
    }
}
