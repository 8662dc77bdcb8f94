/*
 * The object serves as both the Observable source and its error callback. subscribe reads the
 * protobuf config list from the asset path the fragment took from its arguments, emits it once and
 * completes. accept clears the loading flag, logs the failure and shows a toast.
 */
package app.idphoto.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

/** Reads the config list asset of the fragment and reports load failures. */
public final class ConfigListLoader implements ObservableOnSubscribe, Consumer {
    public final ConfigListFragment owner;

    public ConfigListLoader(ConfigListFragment configListFragment) {
        this.owner = configListFragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        ConfigListFragment configListFragment = this.owner;
        // Needs the fragment attached and assetPath set from its arguments in onCreate.
        InputStream stream = configListFragment.requireContext().getAssets().open(configListFragment.assetPath);
        IP$PhotoConfigList configList = IP$PhotoConfigList.parseFrom(stream);
        stream.close();
        // Exactly one list is emitted, then the stream completes.
        emitter.onNext(configList);
        emitter.onComplete();
    }

    @Override
    public final void accept(Object error) {
        ConfigListFragment configListFragment = this.owner;
        Throwable throwable = (Throwable) error;
        Objects.requireNonNull(configListFragment);
        configListFragment.viewModel.savedState.set("KEY_IS_LOADING", false);
        Log.e("ConfigListFragment", "load config list " + configListFragment.assetPath + " failed due to ", throwable);
        Toast.makeText(configListFragment.requireContext(), R.string.ip_toast_load_config_list_failed, Toast.LENGTH_LONG).show();
    }
}
