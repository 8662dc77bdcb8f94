package app.model;

import androidx.preference.PreferenceDataStore;

/**
 * The preference screen's store: reads and writes go to a DataStoreViewModel; the field may be
 * reassigned at any time.
 */
public final class StateHolder extends PreferenceDataStore {

    public DataStoreViewModel state;

    public StateHolder(DataStoreViewModel state) {
        this.state = state;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        state.put(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return (Boolean) state.get(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        state.put(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        return (String) state.get(key, defValue);
    }
}
