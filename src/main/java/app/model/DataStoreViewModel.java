/*
 * Backs a screen's settings with a Preferences DataStore. The constructor collects the subclass's
 * defaults, gets a process-wide DataStore for getKey() and starts collecting its data.
 * onPreferences copies each emission into the SavedStateHandle, and the live data from getLiveData
 * observes that handle. put runs DataStore updates on a shared IO scope; the handle changes only
 * when the written data is emitted back, so get lags a put. The value's Java type picks the
 * DataStore key type, so a key must be written with the same type as its default.
 */
package app.model;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.camera.ActionDispatcher;
import app.datastore.PreferencesFile;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A view model over a Preferences DataStore named by getKey(). Each default key gets a live data
 * (held in the SavedStateHandle) that follows the stored value, or the default while none is
 * stored; preferenceState turns true once the stored values have been read.
 */
public abstract class DataStoreViewModel extends AndroidViewModel {

    /** One DataStore per file in the process, as DataStore requires; writes run on IO. */
    private static final Map<String, DataStore<Preferences>> STORES = new HashMap<>();
    /**
     * The SupervisorJob keeps one failed write from cancelling the scope, so later writes and the
     * stores created on it still run.
     */
    private static final CoroutineScope STORE_SCOPE =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    public final Application application;
    public final SavedStateHandle savedStateHandle;
    /**
     * False until the first emission has been copied into the handle. It is set with setValue from
     * the collector on the view model scope's main thread.
     */
    public final MutableLiveData<Boolean> preferenceState = new MutableLiveData<>(Boolean.FALSE);
    public final DataStore<Preferences> dataStore;
    /**
     * Maps each key name to its default in getDefaults order; only these keys are read back from
     * the store. A duplicate name keeps its first position but takes the later default.
     */
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public DataStoreViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.application = application;
        this.savedStateHandle = savedStateHandle;
        // getDefaults and getKey are called from this constructor, before a subclass's own fields
        // are initialized, so they must not depend on those fields.
        for (Pair<String, Object> pair : getDefaults()) {
            defaults.put(pair.first, pair.second);
        }
        dataStore = storeFor(application, getKey());
        // Collected on the main thread for as long as the view model lives.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> dataStore.getData().collect((preferences, c) -> {
                    // Every emission, including the first read of the file, refreshes every
                    // default key.
                    onPreferences(preferences);
                    return Unit.INSTANCE;
                }, continuation));
    }

    /** The DataStore's name: the file is datastore/<key>.preferences_pb. */
    public abstract String getKey();

    /** The keys this store serves, each with the value it has while nothing is stored. */
    public abstract List<Pair<String, Object>> getDefaults();

    public <T> MutableLiveData<T> getLiveData(String key) {
        // Returns the handle's live data for the key, which onPreferences updates. Until the first
        // read it holds only what the handle already had.
        return savedStateHandle.getLiveData(key);
    }

    public final Object get(String key, Object defValue) {
        // Reads the value last copied into the handle, not the DataStore. defValue is returned
        // only before the first emission or for keys outside getDefaults.
        Object value = savedStateHandle.get(key);
        return value != null ? value : defValue;
    }

    /** Stores the value; the key's live data follows once the DataStore has written it. */
    public final void put(String key, Object value) {
        // The key type comes from the value being written, so writing an Integer to a key whose
        // default is a String stores it under a different key.
        ActionDispatcher transform = new ActionDispatcher(keyOf(key, value), value, 9);
        Function2<Preferences, Continuation<? super Preferences>, Object> update =
                (preferences, c) -> ((Single<?>) transform.apply(preferences)).blockingGet();
        // Launched on the shared scope rather than viewModelScope, so a write already started is
        // not cancelled when the view model is cleared.
        BuildersKt.launch(STORE_SCOPE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> dataStore.updateData(update, (Continuation) continuation));
    }

    public final void putInt(String key, int value) {
        // Autoboxes to Integer, so keyOf picks an int key.
        put(key, value);
    }

    private void onPreferences(Preferences preferences) {
        // A key with no stored value falls back to its default, so after this loop the handle
        // holds the stored value or the default for every key.
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = preferences.get(keyOf(entry.getKey(), entry.getValue()));
            if (value == null) {
                value = entry.getValue();
            }
            // Only changed keys are set, so observers of unchanged keys are not notified again.
            if (!Objects.equals(savedStateHandle.get(entry.getKey()), value)) {
                savedStateHandle.set(entry.getKey(), value);
            }
        }
        // Set once; later emissions leave it true without notifying again.
        if (!Boolean.TRUE.equals(preferenceState.getValue())) {
            preferenceState.setValue(Boolean.TRUE);
        }
    }

    /** The typed DataStore key for a value's class. */
    private static Preferences.Key<?> keyOf(String name, Object value) {
        // Anything other than a Boolean or an Integer, including null or a Long, gets a string
        // key.
        if (value instanceof Boolean) {
            return PreferencesKeys.booleanKey(name);
        } else if (value instanceof Integer) {
            return PreferencesKeys.intKey(name);
        }
        return PreferencesKeys.stringKey(name);
    }

    /**
     * Synchronized so that two view models opening the same file at once share one DataStore. The
     * map is keyed by absolute path, so subclasses with equal getKey() values share a store.
     */
    private static synchronized DataStore<Preferences> storeFor(Context context, String name) {
        PreferencesFile file = new PreferencesFile(context, name);
        String path = ((File) file.invoke()).getAbsolutePath();
        DataStore<Preferences> store = STORES.get(path);
        if (store == null) {
            // Created on STORE_SCOPE with no corruption handler and no migrations.
            store = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), STORE_SCOPE, file);
            STORES.put(path, store);
        }
        return store;
    }
}
