/*
 * Click listener bound to one config row: on click it saves that row's config into the owning
 * fragment's shared view model and moves from the list to the prepare screen.
 */
package app.idphoto.callbacks;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

public final class ConfigClickListener implements View.OnClickListener {
    public final IP$PhotoConfig config;
    public final ConfigListAdapter adapter;

    public ConfigClickListener(ConfigListAdapter configListAdapter, IP$PhotoConfig photoConfig) {
        this.adapter = configListAdapter;
        this.config = photoConfig;
    }

    @Override
    public final void onClick(View view) {
        ConfigListAdapter configListAdapter = this.adapter;
        IP$PhotoConfig photoConfig = this.config;
        // This is the same key the custom config screen writes, so the prepare screen reads either
        // source the same way.
        configListAdapter.owner.viewModel.savedState.set("KEY_PHOTO_CONFIG", new ParcelablePhotoConfig(photoConfig));
        NavHostFragment.findNavController(configListAdapter.owner).navigate(R.id.action_list_to_prepare, null);
    }
}
