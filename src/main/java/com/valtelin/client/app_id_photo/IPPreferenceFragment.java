package com.valtelin.client.app_id_photo;

import app.idphoto.callbacks.MultiObserver;
import app.idphoto.callbacks.SettingsViewModel;
import app.model.RevealState;
import app.model.StateHolder;
import viewmodel.bridge.FragmentViewModelProviders;

/**
 * fragment for settings
 *
 */
public class IPPreferenceFragment extends androidx.preference.b_2 {

    public static final int ZERO = 0;

    /**
     * SettingsViewModel is taken from the activity scope and wrapped in a StateHolder before
     * preferenceState is observed.
     */
    @Override
    public final void j0(final String rootKey) {
        RevealState state = FragmentViewModelProviders.forActivity(this, j).a(SettingsViewModel.class);
        b0.d = new StateHolder(state);
        ((SettingsViewModel) state).preferenceState.e(this, new MultiObserver(this, rootKey, 1));
    }
}
