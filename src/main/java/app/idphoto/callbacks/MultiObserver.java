package app.idphoto.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import adjust.FilterController;
import app.camera.ListProviderFactory;
import app.filter.LocalFiltersEffect;
import gpu.GpuRenderer;
import lazy.LazyHolder;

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

    /**
     * Kind selects the types. Kind 0 uses the main activity, its view model and a Boolean. Kind 1
     * uses the preference fragment, a root key and a Boolean. Any other kind uses a key, a
     * FilterController and a Float.
     */
    @Override
    public final void onChanged(Object argument) {
        switch (this.kind) {
            case 0: {
                IPMainActivity mainActivity = (IPMainActivity) this.owner;
                PhotoConfigViewModel photoConfigViewModel = (PhotoConfigViewModel) this.extra;
                Boolean loading = (Boolean) argument;
                int i = IPMainActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(mainActivity);
                // A null value throws on unboxing. The overlay is made visible before any image
                // lookup, so it appears even when no URI is saved.
                if (loading) {
                    ((RelativeLayout) mainActivity.binding.loadingLayout).setVisibility(View.VISIBLE);
                    Uri uri = (Uri) photoConfigViewModel.savedState.getLiveData("KEY_LOADING_IMG_URI", null).getValue();
                    // With no saved URI, the loading image is left as it was.
                    if (uri != null) {
                        Glide.with((ImageView) mainActivity.binding.loadingImage).load(uri).into((ImageView) mainActivity.binding.loadingImage);
                        return;
                    }
                    return;
                }
                ((RelativeLayout) mainActivity.binding.loadingLayout).setVisibility(View.GONE);
                return;
            }
            case 1: {
                IPPreferenceFragment preferenceFragment = (IPPreferenceFragment) this.owner;
                String rootKey = (String) this.extra;
                Boolean ready = (Boolean) argument;
                int i = IPPreferenceFragment.DEFAULT_FLAGS;
                Objects.requireNonNull(preferenceFragment);
                // The screen is built only when the value is true. False leaves the fragment
                // untouched.
                if (ready) {
                    PreferenceManager preferenceManager = preferenceFragment.b0;
                    // The manager exists only after the fragment's onCreate has run.
                    if (preferenceManager == null) {
                        throw new RuntimeException("This should be called after super.onCreate.");
                    }
                    Context context = preferenceFragment.b0();
                    // f is true only while the screen is inflated and attached. It is set back to
                    // false afterwards.
                    preferenceManager.f = true;
                    o2.e_2 preferenceInflater = new o2.e_2(context, preferenceManager);
                    XmlResourceParser xml = context.getResources().getXml(R.xml.ip_preferences);
                    Preference preference;
                    try {
                        preference = preferenceInflater.c(xml);
                    } finally {
                        // The XML parser is closed even if inflation throws.
                        xml.close();
                    }
                    PreferenceScreen screen = (PreferenceScreen) preference;
                    Preference rootPreference = screen;
                    rootPreference.w(preferenceManager);
                    SharedPreferences.Editor editor = preferenceManager.e;
                    // Pending edits are written with apply, which does not block this thread.
                    if (editor != null) {
                        editor.apply();
                    }
                    preferenceManager.f = false;
                    // With a root key, only that nested screen is shown. A missing key, or a key
                    // naming another preference type, throws IllegalArgumentException.
                    if (rootKey != null) {
                        rootPreference = screen.M(rootKey);
                        if (!(rootPreference instanceof PreferenceScreen)) {
                            throw new IllegalArgumentException(android.support.v4.media.a_2.d("Preference object with key ",
                                    rootKey, " is not a PreferenceScreen"));
                        }
                    }
                    PreferenceScreen rootScreen = (PreferenceScreen) rootPreference;
                    PreferenceManager currentManager = preferenceFragment.b0;
                    PreferenceGroup currentScreen = currentManager.h;
                    boolean changed = false;
                    // The screen is replaced only when it differs from the current one. The old
                    // screen gets A() before it is swapped out.
                    if (rootScreen != currentScreen) {
                        if (currentScreen != null) {
                            currentScreen.A();
                        }
                        currentManager.h = rootScreen;
                        changed = true;
                    }
                    if (changed && rootScreen != null) {
                        preferenceFragment.d0 = true;
                        // hasMessages keeps at most one message 1 queued on g0, even across
                        // repeated changes.
                        if (preferenceFragment.e0 && !preferenceFragment.g0.hasMessages(1)) {
                            preferenceFragment.g0.obtainMessage(1).sendToTarget();
                        }
                    }
                    Preference versionPreference = preferenceFragment.f(preferenceFragment.getString(R.string.key_version));
                    if (versionPreference != null) {
                        // The version summary is a fixed string, not one read at run time.
                        versionPreference.I("1.0.4 (100040)-2e6aa25");
                    }
                    preferenceFragment.f(preferenceFragment.getString(R.string.key_rateus)).i = new ListProviderFactory(preferenceFragment, 27);
                }
                return;
            }
            default: {
                String key = (String) this.owner;
                FilterController filterController = (FilterController) this.extra;
                Float value = (Float) argument;
                LazyHolder<GpuRenderer, Void> lazyHolder = LocalFiltersEffect.cache;
                Log.d("LocalFiltersEffect", "set key " + key + " change " + value);
                // Null values are logged but never applied to the controller.
                if (value != null) {
                    filterController.setValue(value);
                    return;
                }
                return;
            }
        }
    }
}
