/*
 * Settings screen that reads and writes preferences through a StateHolder wrapping the activity's
 * SettingsViewModel, and hands changes in preferenceState, together with rootKey, to a
 * MultiObserver.
 */
package com.valtelin.client.app_id_photo;

import app.idphoto.callbacks.MultiObserver;
import app.idphoto.callbacks.SettingsViewModel;
import app.model.DataStoreViewModel;
import app.model.StateHolder;
import viewmodel.bridge.FragmentViewModelProviders;

/**
 * fragment for settings
 *
 */
public class IPPreferenceFragment extends androidx.preference.PreferenceFragmentCompat {


    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, final String rootKey) {
        DataStoreViewModel state = FragmentViewModelProviders.forActivity(this, getArguments()).get(SettingsViewModel.class);
        // The data store is set before any preference is added, so the preferences use it instead
        // of shared preferences.
        getPreferenceManager().setPreferenceDataStore(new StateHolder(state));
        state.preferenceState.observe(this, new MultiObserver(this, rootKey, 1));
    }
}
